package com.galvotor.api.utils;

/**
 * Timestamps in the API's format, e.g. 2002-01-01T00:00:00.000000Z (UTC).
 */
public class DateUtils {

    public static String getCurrentTime() {
        return com.galvotor.util.DateUtils.getCurrentTime();
    }
}
