package com.galvotor;

import android.content.Context;
import android.content.SyncResult;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;
import com.galvotor.config.Session;
import com.galvotor.db.ConferenceDatabase;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.syncadapters.ConferenceSyncAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

import stubserver.StubServer;

/**
 * Test plumbing: the database singletons outlive a test's application, so each test starts with
 * new ones and a config bound to the stand-in's conference; the server stand-in runs on a free
 * loopback port, and the app's endpoint setting points at it.
 */
public class TestSupport {
    public static final long CONFERENCE_ID = 12;
    private static StubServer sServer;

    public static Config newConferenceConfig() {
        ReflectionHelpers.setStaticField(GalvotorDatabase.class, "sInstance", null);
        ReflectionHelpers.setStaticField(ConferenceDatabase.class, "sInstances", new HashMap<String, ConferenceDatabase>());
        Context context = RuntimeEnvironment.getApplication();
        Config config = new Config(context);
        config.setConferenceId(CONFERENCE_ID);
        return config;
    }

    /**
     * A new server stand-in (fresh store) for each call, with the app pointed at it.
     */
    public static Config withServer() throws Exception {
        if (sServer != null) {
            sServer.stop();
        }
        sServer = StubServer.start(0);
        Config config = newConferenceConfig();
        setEndpoint(config, sServer.getPort());
        return config;
    }

    /** Points the app's API endpoint setting at a server on this loopback port. */
    public static void setEndpoint(Config config, int port) {
        config.getContext().getSharedPreferences("CONFIG", Context.MODE_PRIVATE).edit()
                .putString(Config.PREF_API_ENDPOINT, "http://127.0.0.1:" + port + "/").commit();
    }

    /**
     * The system's part under Robolectric: the app's sync adapter runs the conference sync the app
     * requested for the account (the last request's extras), once.
     */
    public static void runRequestedSyncs(Config config) {
        String authority = "com.galvotor.aapsam2014.contentproviders.ConferenceProvider";
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(config.getAccount(), authority);
        if (status.syncRequests > 0) {
            status.syncRequests = 0;
            new ConferenceSyncAdapter(config.getContext()).onPerformSync(config.getAccount(), status.syncExtras,
                    authority, null, new SyncResult());
        }
    }

    public static Config signIn(String email, String password) throws Exception {
        Config config = withServer();
        LoginForm form = new LoginForm();
        form.setEmail(email);
        form.setPassword(password);
        UserDTO user = AuthUtils.login(Galvotor.getInstance(config), form);
        Session.login(config, user);
        return config;
    }
}
