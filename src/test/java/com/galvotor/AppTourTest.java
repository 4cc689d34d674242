package com.galvotor;

import android.app.Activity;
import android.content.Intent;

import com.galvotor.activities.MainActivity;
import com.galvotor.activities.ParentDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * The start command (README): a fresh install starts at MainActivity against the server
 * stand-in, and every screen it reaches is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTourTest {

    @Test
    public void freshInstallReachesHome() throws Exception {
        TestSupport.withServer();
        Activity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.describe(main);
        Activity home = Screens.waitForNext(main);
        Screens.settle();
        Screens.describe(home);
        assertTrue(home instanceof ParentDrawerActivity);
    }
}
