/*
 * Drives the recommended-user swipe fragment inside ChildDrawerFragmentActivity, which is told
 * which fragment to host through the "fragment_class" extra. Each test signs in, starts the home
 * screen, and uses it as the context for the swipe screen's intent. The first test accepts the
 * first user, checks the toast and the next title, then recreates the activity and rejects. The
 * second signs in as an account with no recommendations and expects neither button to show
 * anything.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.content.Intent;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.TestSupport;
import com.galvotor.activities.ChildDrawerFragmentActivity;
import com.galvotor.fragments.ui_sections.HomeSectionFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The recommended users of the signed-in user, one at a time, opened by fragment class; accept
 * and reject go to the stand-in, whose answer is shown, and the next user follows.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendedUserSwipeFragmentTest {

    @Test
    public void acceptAndRejectRecommendedUsers() throws Exception {
        TestSupport.signIn("ada@example.com", "quill-2014");
        // The home activity is only needed here as the Intent's context.
        Activity home = HomeSectionFragmentTest.home();
        Intent intent = new Intent(home, ChildDrawerFragmentActivity.class)
                .putExtra("fragment_class", RecommendedUserSwipeFragment.class.getName());
        // An ActivityController, unlike Screens.start, keeps a handle on the activity so the test
        // can call recreate() on it later.
        ActivityController<ChildDrawerFragmentActivity> controller =
                Robolectric.buildActivity(ChildDrawerFragmentActivity.class, intent).setup();
        Screens.settle();
        assertEquals("Bruno Stahl, MD", Screens.title(controller.get()));

        // Accepting both reports the state in a toast and moves the fragment on to the next user,
        // so the title changes with it.
        controller.get().findViewById(R.id.accept_btn).performClick();
        Screens.settle();
        assertEquals("Recommendation state is: accepted", ShadowToast.getTextOfLatestToast());
        assertEquals("Dev Okafor", Screens.title(controller.get()));

        // Recreating checks that the fragment keeps its place: the title must stay on the second
        // user and not go back to the first.
        controller.recreate();
        Screens.settle();
        assertEquals("Dev Okafor", Screens.title(controller.get()));
        controller.get().findViewById(R.id.reject_btn).performClick();
        Screens.settle();
        assertEquals("Recommendation state is: rejected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acceptAndRejectWithoutRecommendationsDoNothing() throws Exception {
        // This account's list is empty, so both buttons must do nothing at all.
        TestSupport.signIn("bruno@example.com", "stahl-2014");
        Activity home = HomeSectionFragmentTest.home();
        Activity screen = Screens.start(ChildDrawerFragmentActivity.class, new Intent(home, ChildDrawerFragmentActivity.class)
                .putExtra("fragment_class", RecommendedUserSwipeFragment.class.getName()));
        screen.findViewById(R.id.accept_btn).performClick();
        screen.findViewById(R.id.reject_btn).performClick();
        Screens.settle();
        // A null latest toast shows that neither click posted a message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
