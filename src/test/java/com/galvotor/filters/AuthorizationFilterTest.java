/*
 * Checks that the inbox screen turns away a session whose token was cleared after sign-in. The
 * screen finishes at once and starts the login screen with the is_home extra set.
 */
package com.galvotor.filters;

import android.content.Intent;

import com.galvotor.Screens;
import com.galvotor.TestSupport;
import com.galvotor.activities.ChildDrawerFragmentActivity;
import com.galvotor.activities.LoginActivity;
import com.galvotor.config.Config;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthorizationFilterTest {

    @Test
    public void aSignedInUserWithoutTokenIsSentToLogin() throws Exception {
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        // Clearing the token after sign-in keeps the signed-in config but removes what requests
        // are authorised with. That is the state the filter has to catch.
        config.setToken(null);

        ChildDrawerFragmentActivity inbox = Screens.start(ChildDrawerFragmentActivity.class,
                new Router(config.getContext()).getInboxIntent());
        // The activity is already finishing once start returns, so the inbox never stays on
        // screen.
        assertTrue(inbox.isFinishing());
        Intent next = shadowOf(inbox).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default of false makes a missing extra fail, so the intent has to carry is_home set
        // to true.
        assertTrue(next.getBooleanExtra("is_home", false));
    }
}
