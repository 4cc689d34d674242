/*
 * Walks the account flow from app start: MainActivity hands off to home, and the home screen's
 * Sign in item opens the login screens. The tests cover e-mail then password login, sign-up for an
 * unknown e-mail, activation, password help, a reset link, a cached re-login after the app state
 * is flagged invalid, and a pending survey. startApp, clickText, type and click act for the user.
 * Afterwards Config, AuthUtils and the local database are read to check what each flow stored on
 * the device and the server.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.TestSupport;
import com.galvotor.api.Galvotor;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;
import com.galvotor.db.ConferenceDatabase;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.fragments.ListScreensTest;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens, opened from the home's "Sign in" section as a person would, against the
 * stand-in's login flow (onboarding welcome, login, sign up).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static Activity startApp() {
        // Starting MainActivity and waiting for the activity it launches gives the screen it
        // routes to; settle runs pending work so that screen is loaded.
        Activity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity next = Screens.waitForNext(main);
        Screens.settle();
        return next;
    }

    private static Activity openLogin() throws Exception {
        // The server is configured before startApp so the start-up requests have somewhere to go,
        // and Screens.follow then returns the screen the Sign in click started.
        TestSupport.withServer();
        Activity home = startApp();
        clickText(home.getWindow().getDecorView(), "Sign in");
        return Screens.follow(home);
    }

    /** Clicks the clickable view around the last text shown as given. */
    private static boolean clickText(View view, String text) {
        // Children are searched from last to first, and the search stops at the first click, so
        // when several views show the same text the last one in layout order is clicked.
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
            return false;
        }
        // contentEquals compares the whole text, so a label that only starts with the given text
        // does not match, unlike FilterActivityTest.clickText.
        if (!(view instanceof TextView) || !text.contentEquals(((TextView) view).getText())) {
            return false;
        }
        // The text must sit inside a clickable view; the loop climbs to the nearest clickable
        // ancestor, which may be the text view itself.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view.performClick();
    }

    /**
     * Sets the text directly, without key events or focus changes.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Settling after each click lets the work the click queued, such as a login request,
        // finish before the next step reads toasts or screens.
        Screens.settle();
    }

    private static void assertHome(Activity activity) {
        // The activity counts as home only if it is the drawer activity and has not been finished,
        // so a home that redirects and closes fails.
        assertTrue(activity instanceof ParentDrawerActivity && !activity.isFinishing());
    }

    @Test
    public void loginWithWrongThenRightPasswordReachesHome() throws Exception {
        Activity login = openLogin();
        type(login, R.id.email, "ada@example.com");
        // Continue with a known e-mail moves to the password step and disables the e-mail field,
        // which is checked next.
        click(login, R.id.continue_btn);
        assertFalse(login.findViewById(R.id.login_email).isEnabled());
        type(login, R.id.login_password, "wrong");
        click(login, R.id.login_button);
        // A wrong password leaves the login screen open with this toast, and the same screen then
        // accepts the right password.
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_password, "quill-2014");
        click(login, R.id.login_button);
        assertHome(Screens.waitForNext(login));
        // A new Config built from the login activity reads the stored user, which shows the
        // signed-in profile was kept on the device.
        assertEquals("Ada", new Config(login).getUser().firstName);
    }

    @Test
    public void signInSyncsTheUsersOwnRows() throws Exception {
        Activity login = openLogin();
        type(login, R.id.email, "ada@example.com");
        click(login, R.id.continue_btn);
        type(login, R.id.login_password, "quill-2014");
        click(login, R.id.login_button);
        Activity home = Screens.waitForNext(login);
        // The syncs that sign-in requested are run here, so My Schedule and Inbox then show the
        // user's own rows.
        TestSupport.runRequestedSyncs(new Config(home));
        Screens.settle();
        ListScreensTest.pick(home, "My Schedule");
        assertTrue(ListScreensTest.rows(home).get(0).startsWith("Opening Plenary"));
        ListScreensTest.pick(home, "Inbox");
        assertTrue(ListScreensTest.rows(home).get(0).startsWith("Bruno Stahl, MD | Meet at the booth?"));
        ListView drawer = home.findViewById(R.id.left_drawer);
        // Drawer row 0 shows the user's own name, and clicking it opens their profile.
        assertEquals("Ada Quill", drawer.getItemAtPosition(0).toString());
        drawer.performItemClick(null, 0, 0);
        assertTrue(Screens.describe(Screens.follow(home)).contains("Anesthesiologist and device designer."));
    }

    @Test
    public void unknownEmailSignsUpOnTheStandIn() throws Exception {
        Activity login = openLogin();
        click(login, R.id.continue_btn);
        // Continue with no e-mail shows an alert dialog rather than a toast.
        assertEquals("Email can't be blank", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        type(login, R.id.email, "dora@example.com");
        // An e-mail with no account switches the screen to the sign-up fields.
        click(login, R.id.continue_btn);
        type(login, R.id.first_name, "Dora");
        type(login, R.id.last_name, "Vance");
        type(login, R.id.password, "vance-2014");
        click(login, R.id.submit_btn);
        assertHome(Screens.waitForNext(login));
        // Logging in again through AuthUtils with the new credentials confirms that the account
        // exists on the server.
        LoginForm form = new LoginForm();
        form.setEmail("dora@example.com");
        form.setPassword("vance-2014");
        assertEquals("Dora", AuthUtils.login(Galvotor.getInstance(new Config(login)), form).firstName);
    }

    @Test
    public void inactiveUserIsSentToActivation() throws Exception {
        Activity login = openLogin();
        type(login, R.id.email, "cara@example.com");
        click(login, R.id.continue_btn);
        type(login, R.id.login_password, "unwin-2014");
        click(login, R.id.login_button);
        Activity home = Screens.waitForNext(login);
        // An unactivated user's home at once starts the activation screen; submitting that screen
        // leads to home and clears the unactivated flag in Config.
        Activity activation = Screens.waitForNext(home);
        assertEquals("Activate account", Screens.title(activation));
        click(activation, R.id.submit_form_button);
        assertHome(Screens.waitForNext(activation));
        assertFalse(new Config(login).isUserUnactivated());
    }

    @Test
    public void loginHelpSendsResetEmail() throws Exception {
        Activity login = openLogin();
        type(login, R.id.email, "ada@example.com");
        click(login, R.id.continue_btn);
        click(login, R.id.need_help_label);
        Activity help = Screens.follow(login);
        click(help, R.id.request_reset_password_button);
        // The help form is tried with a blank, an unknown and a known e-mail in that order on the
        // same screen, and the successful request finishes it.
        assertEquals("E-mail can't be blank.", ShadowToast.getTextOfLatestToast());
        type(help, R.id.login_help_email, "nobody@example.com");
        click(help, R.id.request_reset_password_button);
        assertEquals("No account with the e-mail nobody@example.com", ShadowToast.getTextOfLatestToast());
        type(help, R.id.login_help_email, "ada@example.com");
        click(help, R.id.request_reset_password_button);
        assertEquals("An e-mail with instructions to reset your password has been sent.", ShadowToast.getTextOfLatestToast());
        assertTrue(help.isFinishing());
    }

    @Test
    public void resetLinkAtStartLeadsToSetPassword() throws Exception {
        TestSupport.withServer();
        // A VIEW intent sent to MainActivity with a jwt query parameter leads to the set-password
        // screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://aapsam.example.com/login?jwt=reset%2Bbruno"),
                RuntimeEnvironment.getApplication(), MainActivity.class);
        Activity login = Screens.waitForNext(Screens.start(MainActivity.class, link));
        Screens.settle();
        type(login, R.id.new_password, "abc");
        type(login, R.id.confirm_password, "abc");
        click(login, R.id.submit_btn);
        // Passwords shorter than 6 characters, or equal to the e-mail, are refused with a toast,
        // and the screen stays open for the next try.
        assertEquals("The password must be at least 6 characters long.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.new_password, "bruno@example.com");
        type(login, R.id.confirm_password, "bruno@example.com");
        click(login, R.id.submit_btn);
        assertEquals("The password must not be your e-mail address.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.new_password, "stahl-2015");
        type(login, R.id.confirm_password, "stahl-2015");
        click(login, R.id.submit_btn);
        // Two hops follow the accepted password before home is reached, and logging in with the
        // new password then reports the account state as active.
        assertHome(Screens.waitForNext(Screens.waitForNext(login)));
        LoginForm form = new LoginForm();
        form.setEmail("bruno@example.com");
        form.setPassword("stahl-2015");
        assertEquals("active", AuthUtils.login(Galvotor.getInstance(new Config(login)), form).currentState);
    }

    /** An invalid app state logs out once; the cached credentials sign the user in again. */
    @Test
    public void cachedLoginAfterInvalidAppState() throws Exception {
        // TestSupport.signIn stores credentials before the app starts; flagging the app state
        // invalid makes the next start sign out and sign in again, which changes the token.
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        String token = config.getToken();
        GlobalPrefs.setAppStateInvalid(config.getPrefsManager(), true);
        Config now = new Config(startApp());
        assertEquals("ada@example.com", now.getEmail());
        assertFalse(token.equals(now.getToken()));
        // The password was kept only until that sign-in.
        assertNull(GlobalPrefs.getCachedPassword(now.getPrefsManager()));
        token = now.getToken();
        // A second start, after the re-login, keeps the same token, so the re-login happens only
        // once.
        startApp();
        assertEquals(token, now.getToken());
    }

    /** A survey of an ended event on the schedule opens once over a screen; login skips that filter. */
    @Test
    public void pendingSurveyOpensOnceOverAScreen() throws Exception {
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        Activity home = startApp();
        Intent homeIntent = new Router(home).getHomeIntent();
        SQLiteDatabase db = ConferenceDatabase.getInstance(home, config.getDbName()).getWritableDatabase();
        // Event 101 is set to have finished long ago, and a row links user 1 to it in
        // events_roles_users, so its survey becomes pending.
        db.execSQL("UPDATE events SET finish = '2000-01-01T00:00:00.000000Z' WHERE _id = 101");
        db.execSQL("INSERT INTO events_roles_users (event_id, role_id, user_id) VALUES (101, 1, 1)");
        // LoginActivity starts nothing, so the survey is not shown over login.
        assertNull(shadowOf(Screens.start(LoginActivity.class, new Intent(home, LoginActivity.class))).getNextStartedActivity());
        Activity screen = Screens.start(ParentDrawerActivity.class, homeIntent);
        // The first home start after that launches the survey with a url extra targeting event 101
        // and stays open under it; a second home start launches nothing.
        assertEquals("https://surveys.example.com/opening?survey_target_id=101",
                shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        assertHome(screen);
        assertNull(shadowOf(Screens.start(ParentDrawerActivity.class, homeIntent)).getNextStartedActivity());
    }
}
