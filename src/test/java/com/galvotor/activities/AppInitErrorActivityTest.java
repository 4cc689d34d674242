/*
 * Starts the app against an endpoint where no server answers and checks that MainActivity hands
 * off to AppInitErrorActivity, which shows the exception text.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.content.Intent;

import com.galvotor.Screens;
import com.galvotor.TestSupport;
import com.galvotor.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppInitErrorActivityTest {

    @Test
    public void aStartThatCannotReachTheServerShowsTheError() throws Exception {
        Config config = TestSupport.withServer();
        // Nothing listens on port 1.
        TestSupport.setEndpoint(config, 1);

        // MainActivity is started with an explicit intent, and Screens.waitForNext returns the
        // activity it launches next, which must be the error screen and not home.
        Activity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity error = Screens.waitForNext(main);
        assertEquals(AppInitErrorActivity.class, error.getClass());
        // The message is matched whole, including the java.lang.Exception prefix, so any change to
        // how the error is formatted breaks this check.
        assertTrue(Screens.texts(error).contains("java.lang.Exception: Couldn't find conference. Please try again"));
    }
}
