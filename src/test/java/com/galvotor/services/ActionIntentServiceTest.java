/*
 * Checks that an action created while offline is sent later by ActionIntentService. A user-follow
 * action is created without a network, and the server's contacts are confirmed not to include that
 * user yet. The test then runs the service's work for the stored action and expects the contact on
 * the server and no local actions left.
 */
package com.galvotor.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvotor.Items;
import com.galvotor.Screens;
import com.galvotor.models.actions.Action;
import com.galvotor.models.actions.UserFollowAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActionIntentServiceTest {

    @Test
    public void pendingActionIsSent() throws Exception {
        Activity home = Items.home("ada@example.com", "quill-2014");
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The network is removed only while the action is created, then put back so the service
        // can reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        UserFollowAction.createInBackground(Items.sConfig, 4L);
        Screens.settle();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertFalse(Items.server("role/contacts").contains("\"id\":4"));

        Intent work = new Intent().putExtra(ActionIntentService.CONFERENCE_ID_KEY, 12L)
                .putExtra(ActionIntentService.ACTION_ID_KEY, Action.findAll(home).get(0).getId());
        ActionIntentService.enqueueWork(home, work);
        // enqueueWork only queues the work. Calling onHandleWork on a service that Robolectric set
        // up runs it synchronously here.
        Robolectric.setupService(ActionIntentService.class).onHandleWork(work);
        assertTrue(Items.server("role/contacts").contains("\"id\":4"));
        assertTrue(Action.findAll(home).isEmpty());
    }
}
