/*
 * Holds two screen helpers: one names the resource density bucket of the display, and one hides
 * the soft keyboard of an activity.
 */
package com.galvotor.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UIUtils {

    /**
     * The density bucket of the screen: "ldpi", "mdpi", "hdpi", "xhdpi", "xxhdpi" or "xxxhdpi".
     */
    public static String getDpi(Context context) {
        int density = context.getResources().getDisplayMetrics().densityDpi;

        // Each bucket takes every density up to and including its constant. For example, 400 dpi
        // is above XHIGH (320) and at most XXHIGH (480), so it gives "xxhdpi".
        if (density <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (density <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (density <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (density <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (density <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        } else {
            return "xxxhdpi";
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used, so the keyboard of that
        // window is still hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }

        InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
