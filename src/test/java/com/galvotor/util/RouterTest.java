package com.galvotor.util;

import android.app.Application;

import com.galvotor.activities.LoginActivity;
import com.galvotor.activities.ParentDrawerActivity;
import com.galvotor.activities.UserEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void internalUrisOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        Object[][] routes = {{"/user/activate", UserEditActivity.class}, {"/user/set_password", LoginActivity.class},
                {"/login", LoginActivity.class}, {"/conference/home", ParentDrawerActivity.class}};
        for (Object[] route : routes) {
            new Router(app).handleInternalUri("https://localhost" + route[0]);
            // getNextStartedActivity takes the oldest queued start off the queue, so each pass
            // compares the intent queued by its own call, as long as each call starts one
            // activity.
            assertEquals(((Class<?>) route[1]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
