package com.galvotor;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galvotor.activities.LoginActivity;
import com.galvotor.activities.MainActivity;
import com.galvotor.activities.ParentDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * The start command (README): a fresh install starts at MainActivity against the server
 * stand-in, then opens each item of the home drawer; every screen it reaches is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTourTest {

    @Test
    public void freshInstallReachesHome() throws Exception {
        TestSupport.withServer();
        // A fresh install knows no conference yet: the start looks it up on the stand-in.
        RuntimeEnvironment.getApplication().getSharedPreferences("CONFIG", 0).edit().remove("CONFERENCE_ID").commit();
        Activity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.describe(main);
        Activity home = Screens.waitForNext(main);
        Screens.settle();
        Screens.describe(home);
        assertTrue(home instanceof ParentDrawerActivity);

        // Each drawer item once: its screen shows in home, or (needing a signed-in user) login opens.
        ListView drawer = home.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            drawer.performItemClick(null, i, i);
            Screens.settle();
            Activity opened = Screens.follow(home);
            String screen = Screens.describe(opened != null ? opened : home);
            assertTrue(screen, opened != null ? opened instanceof LoginActivity : screen.contains(drawer.getItemAtPosition(i).toString()));
        }
    }
}
