package com.galvotor;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app the way a person would under Robolectric: runs the main looper until the
 * background tasks are done, follows the screens the app opens, and reads back what each screen
 * shows (its title, texts and list rows).
 */
public class Screens {
    public static boolean sPrint = true;

    static {
        // A spinner reports its selection after layout, as on a device, not at once from setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        settle();
        return controller.get();
    }

    /**
     * Runs the main looper until background work has finished (or 20 seconds passed).
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 5) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            quiet = busy ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the screen the given activity opened last, as the system would.
     */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    /**
     * Taps the notification: starts the screen its intent opens, as the system would.
     */
    public static Activity tap(Notification notification) {
        return open(shadowOf(notification.contentIntent).getSavedIntent());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(target, intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static Activity waitForNext(Activity from) {
        long end = System.currentTimeMillis() + 30000;
        Activity next;
        while ((next = follow(from)) == null && System.currentTimeMillis() < end) {
            settle();
        }
        return next;
    }

    public static String title(Activity activity) {
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                && ((AppCompatActivity) activity).getSupportActionBar().getTitle() != null) {
            return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
        }
        return String.valueOf(activity.getTitle());
    }

    /**
     * The texts a person sees on the screen, list rows included, in screen order.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof AbsListView) {
            ListAdapter adapter = ((AbsListView) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, (ViewGroup) view);
                List<String> rowTexts = new ArrayList<>();
                collect(row, rowTexts);
                texts.add("row: " + String.join(" | ", rowTexts));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
    }

    public static void dump(View view, String indent) {
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        System.out.println("DUMP " + indent + view.getClass().getSimpleName() + " vis=" + view.getVisibility() + " id=" + view.getId() + " " + view.getWidth() + "x" + view.getHeight() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    public static String describe(Activity activity) {
        String text = activity.getClass().getSimpleName() + " \"" + title(activity) + "\"\n  " + String.join("\n  ", texts(activity));
        if (sPrint) {
            System.out.println("SCREEN " + text);
        }
        return text;
    }
}
