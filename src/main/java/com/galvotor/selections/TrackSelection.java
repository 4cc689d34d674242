/*
 * Filters by one track, storing its id and name in the Selection Bundle. A track id of -1, also
 * returned when the key is absent, means no track. In that case getDisplayValue returns null and
 * appendQueryParameter returns the Uri it was given.
 */
package com.galvotor.selections;

import android.net.Uri;
import android.os.Bundle;

import com.galvotor.R;
import com.galvotor.util.UriUtils;

public class TrackSelection extends Selection {
    private static final String TRACK_ID = "track_id";
    private static final String TRACK_NAME = "track_name";

    public TrackSelection(long trackId, String trackName) {
        setTrackId(trackId);
        setTrackName(trackName);
    }

    public TrackSelection(Bundle bundle) {
        super(bundle);
    }

    public Long getTrackId() {
        return getBundle().getLong(TRACK_ID, -1);
    }

    /**
     * putLong unboxes the Long, so passing null throws NullPointerException.
     */
    public void setTrackId(Long trackId) {
        getBundle().putLong(TRACK_ID, trackId);
    }

    public String getTrackName() {
        return getBundle().getString(TRACK_NAME);
    }

    public void setTrackName(String trackName) {
        getBundle().putString(TRACK_NAME, trackName);
    }

    @Override
    public String getDisplayValue() {
        String value = null;
        // Needs both a real id and a Config; the track name follows the bold label and is printed
        // as "null" if it was never set.
        if (getTrackId() != -1 && mConfig != null) {
            value = "<b>" + mConfig.t(R.string.track_one) + ":</b> "
                  + getTrackName();
        }
        return value;
    }

    @Override
    public Uri appendQueryParameter(Uri uri) {
        Uri result = uri;
        // For id 5 this adds track_id=5.
        if (getTrackId() != -1) {
            result = UriUtils.appendParameter(result, "track_id",
                    Long.toString(getTrackId()));
        }
        return result;
    }
}
