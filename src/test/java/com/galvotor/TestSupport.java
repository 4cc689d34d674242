package com.galvotor;

import android.content.Context;

import com.galvotor.config.Config;
import com.galvotor.db.ConferenceDatabase;
import com.galvotor.db.GalvotorDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * Test plumbing: the database singletons outlive a test's application, so each test starts with
 * new ones, and a config bound to one conference.
 */
public class TestSupport {
    public static final long CONFERENCE_ID = 1;

    public static Config newConferenceConfig() {
        ReflectionHelpers.setStaticField(GalvotorDatabase.class, "sInstance", null);
        ReflectionHelpers.setStaticField(ConferenceDatabase.class, "sInstances", new HashMap<String, ConferenceDatabase>());
        Context context = RuntimeEnvironment.getApplication();
        Config config = new Config(context);
        config.setConferenceId(CONFERENCE_ID);
        return config;
    }
}
