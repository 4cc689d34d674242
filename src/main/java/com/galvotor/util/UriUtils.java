/*
 * Adds query parameters to Android Uri values and parses URL strings into them. The two append
 * methods apply the same filter: they skip null values and any value whose text is empty or "-1".
 * They return a new Uri rather than changing the one passed in. parseUrl returns null instead of
 * throwing when parsing fails.
 */
package com.galvotor.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public class UriUtils {
    private static final String TAG = "UriUtils";

    /**
     * Entries are added in the map's iteration order, so {"page": 2, "id": -1} adds only page=2. A
     * null map returns the input Uri unchanged.
     */
    public static Uri appendParameters(Uri uri, Map<String, Object> params) {
        if (params != null) {
            Uri.Builder builder = uri.buildUpon();

            for (Map.Entry<String, Object> paramEntry : params.entrySet()) {
                Object valObj = paramEntry.getValue();
                if (valObj != null) {
                    String valStr = valObj.toString();
                    // The check compares text, so Integer -1, Long -1 and the string "-1" are all
                    // skipped.
                    if (!TextUtils.isEmpty(valStr) && !valStr.equals("-1")) {
                        builder.appendQueryParameter(paramEntry.getKey(), valStr);
                    }
                }
            }
            uri = builder.build();
        }

        return uri;
    }

    public static Uri appendParameter(Uri uri, String param, Object value) {
        if (value != null) {
            String valueStr = value.toString();
            if (!TextUtils.isEmpty(valueStr) && !valueStr.equals("-1")) {
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter(param, valueStr);
                uri = builder.build();
            }
        }

        return uri;
    }

    public static Uri parseUrl(String urlStr) {
        Uri uri = null;
        try {
            // Turns HTML-escaped separators into real ones, so "a=1&amp;b=2" gives two parameters.
            String fixedUrlStr = urlStr.replace("&amp;", "&");
            // The values stay encoded; Uri decodes each one when it is read.
            uri = Uri.parse(fixedUrlStr);
        } catch (Exception ex) {
            // Any exception is logged here, including the one from a null urlStr, and null is
            // returned, so callers must check the result.
            Log.e(TAG, ex.toString(), ex);
        }

        return uri;
    }
}
