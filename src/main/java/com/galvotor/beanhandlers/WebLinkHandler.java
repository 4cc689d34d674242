/*
 * Copies a user's web links into six link columns so they can be merged into a larger row. A null
 * links object yields empty values, so the merge adds no columns at all rather than writing NULLs.
 */
package com.galvotor.beanhandlers;

import android.content.ContentValues;

import com.galvotor.api.dto.WebLinksDTO;

public class WebLinkHandler {

    public static ContentValues getContentValues(final WebLinksDTO webLinks) {
        final ContentValues values = new ContentValues();

        if (webLinks != null) {
            values.put("blog", webLinks.blog);
            values.put("facebook", webLinks.facebook);
            values.put("twitter", webLinks.twitter);
            values.put("linkedin", webLinks.linkedin);
            values.put("rss", webLinks.rss);
            values.put("website", webLinks.website);
        }

        return values;
    }

}
