/*
 * String helpers: joining a collection with a separator while skipping null and empty items, and
 * counting non-overlapping occurrences of a substring.
 */
package com.galvotor.api.utils;

import java.util.Collection;

public class StringUtils {

    /**
     * Comma with no space: ["a", null, "b"] gives "a,b".
     */
    public static String join(Collection<?> items) {
        return join(items, ",");
    }

    public static String join(Collection<?> items, String separator) {
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            // Address and location parts may be missing: an empty part is left out.
            if (item == null || item.toString().isEmpty()) {
                continue;
            }
            // The separator goes only between kept items, so skipped items leave no doubled,
            // leading or trailing separator.
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(item);
        }
        return builder.toString();
    }

    public static int countMatches(String text, String sub) {
        int count = 0;
        // Each search resumes after the whole match, so "aaaa" with "aa" counts 2, not 3; sub must
        // be non-empty, as an empty one never advances i.
        for (int i = text.indexOf(sub); i >= 0; i = text.indexOf(sub, i + sub.length())) {
            count++;
        }
        return count;
    }
}
