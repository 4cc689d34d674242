package com.galvotor.db.prefs;

import android.content.Context;

/**
 * Hands out the named preference files. "GLOBAL" is shared by the whole app; every other name is
 * kept apart per conference.
 */
public class PrefsManager {
    private final Context mContext;
    private final Long mConferenceId;

    public PrefsManager(Context context, Long conferenceId) {
        mContext = context.getApplicationContext();
        mConferenceId = conferenceId;
    }

    public Prefs getPrefs(String name) {
        String fileName = "GLOBAL".equals(name) ? name : name + "_" + mConferenceId;
        return new Prefs(mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }
}
