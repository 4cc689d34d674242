package com.galvotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.activities.ChildDrawerFragmentActivity;
import com.galvotor.activities.MainActivity;
import com.galvotor.config.Config;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.syncadapters.ConferenceSyncAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plumbing of the item screen tests: the app started signed in, the fields, menu items and action
 * dialogs a person uses, and what the server stand-in holds for the signed-in user.
 */
public class Items {
    public static Config sConfig;

    /** The app's start (MainActivity) for a signed-in user, up to the home screen. */
    public static Activity home(String email, String password) throws Exception {
        sConfig = TestSupport.signIn(email, password);
        Activity home = Screens.waitForNext(Screens.start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
        Screens.settle();
        return home;
    }

    /** The screen of a menu item's action type, as a child screen opens it. */
    public static Activity screen(Activity from, String actionType) {
        return Screens.start(ChildDrawerFragmentActivity.class,
                new Intent(from, ChildDrawerFragmentActivity.class).putExtra("action_type", actionType));
    }

    /** The conference sync of one type (messages, meetings ...), as the system runs a requested sync. */
    public static void sync(int syncType) {
        Bundle extras = new Bundle();
        extras.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, syncType);
        new ConferenceSyncAdapter(sConfig.getContext()).onPerformSync(sConfig.getAccount(), extras, null, null, new SyncResult());
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.settle();
    }

    /** Taps the view that shows the text. */
    public static void tap(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        View view = views.get(0);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.settle();
    }

    /** Taps the list row that shows the text. */
    public static void row(Activity activity, String text) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                Screens.settle();
                return;
            }
        }
        throw new AssertionError("No row shows " + text);
    }

    /** Opens the actions of the row (list row or item header) that shows the text. */
    public static void actions(Activity activity, String text) {
        View expander = expander(activity.getWindow().getDecorView(), text);
        expander.performClick();
        Screens.settle();
    }

    private static View expander(View view, String text) {
        if (view.getId() == R.id.expander) {
            ArrayList<View> found = new ArrayList<>();
            ((View) view.getParent()).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return found.isEmpty() ? null : view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View expander = expander(((ViewGroup) view).getChildAt(i), text);
            if (expander != null) {
                return expander;
            }
        }
        return null;
    }

    public static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        Screens.settle();
    }

    /** The choices of the action dialog open now. */
    public static List<CharSequence> choices() {
        return Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
    }

    /** Picks a choice of the action dialog open now. */
    public static void choose(String choice) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(choices().indexOf(choice));
        Screens.settle();
    }

    /** The stand-in's answer to a GET of the signed-in user. */
    public static String server(String path) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(sConfig.getEndpoint() + path).openConnection();
        http.setRequestProperty("X-Galvotor-Auth-Token", sConfig.getToken());
        return new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
