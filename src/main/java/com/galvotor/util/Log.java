/*
 * Forwards each call to the platform log with the same tag, passing the message through
 * String.valueOf first so a null message is logged as the text "null".
 */
package com.galvotor.util;

/**
 * The app's log: verbose and error lines through android.util.Log.
 */
public class Log {

    public static void v(String tag, String message) {
        android.util.Log.v(tag, String.valueOf(message));
    }

    public static void v(String tag, String message, Throwable throwable) {
        android.util.Log.v(tag, String.valueOf(message), throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, String.valueOf(message), throwable);
    }
}
