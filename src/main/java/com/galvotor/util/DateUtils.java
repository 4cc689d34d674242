/*
 * Converts between the server's UTC timestamp strings and epoch times, and formats dates for
 * display. getTimeMicros is the one parser: it reads the first 19 characters as seconds and up to
 * six fraction digits as microseconds. compare, getTimeMillis and the methods built on it all go
 * through it. getCurrentTime writes the same shape back. parse and format build a new
 * SimpleDateFormat on each call, with the given time zone set.
 */
package com.galvotor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Server timestamps look like 2002-01-01T00:00:00.000000Z (UTC, microseconds).
 */
public class DateUtils {
    /**
     * Covers only the first 19 characters; the fraction and the trailing Z are handled by hand.
     */
    private static final String TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DAY_FORMAT = "EEEE, MMMM d";

    public static String getCurrentTime() {
        long now = System.currentTimeMillis();
        // Only milliseconds are known, so they are padded to six digits: a time ending in 123 ms
        // gives .123000Z.
        return format(new Date(now), TIMESTAMP_FORMAT, "UTC") + String.format(Locale.US, ".%06dZ", (now % 1000) * 1000);
    }

    /**
     * Returns 1 when the first timestamp is later, -1 when it is earlier, 0 when both are equal. A
     * missing timestamp counts as the earliest.
     */
    public static int compare(String first, String second) {
        // Both sides are compared in microseconds, so timestamps that differ only in the fifth or
        // sixth fraction digit are still ordered.
        long difference = getTimeMicros(first) - getTimeMicros(second);
        return difference > 0 ? 1 : difference < 0 ? -1 : 0;
    }

    public static long getTimeMillis(String timestamp) {
        // Integer division drops the last three fraction digits, so a fraction of .123456 becomes
        // 123 ms past the second.
        return getTimeMicros(timestamp) / 1000;
    }

    private static long getTimeMicros(String timestamp) {
        // Null or anything shorter than yyyy-MM-ddTHH:mm:ss maps to Long.MIN_VALUE.
        if (timestamp == null || timestamp.length() < 19) {
            return Long.MIN_VALUE;
        }
        // The first 19 characters are read as UTC whatever follows them. A malformed date part
        // throws IllegalArgumentException from parse.
        long micros = parse(timestamp.substring(0, 19), TIMESTAMP_FORMAT, "UTC").getTime() * 1000;
        if (timestamp.length() > 20 && timestamp.charAt(19) == '.') {
            // Cuts everything from the first non-digit, then pads or truncates to six digits.
            // ".5Z" gives 500000 and ".1234567Z" gives 123456.
            String fraction = (timestamp.substring(20).replaceAll("\\D.*$", "") + "000000").substring(0, 6);
            micros += Long.parseLong(fraction);
        }
        return micros;
    }

    public static String getFormattedTimestamp(String timestamp, String pattern, String timezone) {
        // Goes through getTimeMillis, so the timestamp is read as UTC and then shown in the given
        // zone.
        return format(new Date(getTimeMillis(timestamp)), pattern, timezone);
    }

    public static String formatDate(String day, String timezone) {
        // day must be yyyy-MM-dd. It is read and printed in the same zone, so the calendar date
        // does not shift.
        return format(parse(day, "yyyy-MM-dd", timezone), DAY_FORMAT, timezone);
    }

    public static boolean isToday(String pattern, String day, String timezone) {
        // day must be written in the same pattern, because today's date is formatted with it and
        // compared as text.
        return format(new Date(), pattern, timezone).equals(day);
    }

    public static String friendlyTimeZone(String timezone) {
        // TimeZone.getTimeZone falls back to GMT for an unknown id, so an unknown zone gets GMT's
        // display name.
        return TimeZone.getTimeZone(timezone).getDisplayName(Locale.getDefault());
    }

    public static String prettyTime(String timestamp) {
        // Gives a phrase relative to now, such as "5 minutes ago".
        return android.text.format.DateUtils.getRelativeTimeSpanString(getTimeMillis(timestamp)).toString();
    }

    private static Date parse(String text, String pattern, String timezone) {
        // Parsing uses Locale.US, so the numeric patterns read the same on any device. format
        // below uses the default locale, so day and month names follow the user's language.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
        try {
            return dateFormat.parse(text);
        } catch (ParseException e) {
            // A ParseException becomes an unchecked IllegalArgumentException that carries the bad
            // text, so callers need no checked-exception handling.
            throw new IllegalArgumentException(text, e);
        }
    }

    private static String format(Date date, String pattern, String timezone) {
        // A new formatter is built on each call. SimpleDateFormat instances are not thread-safe,
        // so none is shared.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
        return dateFormat.format(date);
    }
}
