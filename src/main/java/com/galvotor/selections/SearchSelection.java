/*
 * Holds a free-text search query in the Selection Bundle. A null or empty query means no search,
 * so no label and no parameter are produced.
 */
package com.galvotor.selections;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.util.UriUtils;

public class SearchSelection extends Selection {
    private static final String QUERY = "query";

    public SearchSelection(String query) {
        setQuery(query);
    }

    public SearchSelection(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String getDisplayValue() {
        String value = null;
        if (!TextUtils.isEmpty(getQuery()) && mConfig != null) {
            value = "<b>" + mConfig.t(R.string.actions_search) +
                    ":</b> " + getQuery();
        }
        return value;
    }

    public String getQuery() {
        return getBundle().getString(QUERY);
    }

    public void setQuery(String query) {
        getBundle().putString(QUERY, query);
    }

    @Override
    public Uri appendQueryParameter(Uri uri) {
        Uri result = uri;
        if (!TextUtils.isEmpty(getQuery())) {
            // The query is sent under the key terms, not query: searching cat adds terms=cat.
            result = UriUtils.appendParameter(result, "terms", getQuery());
        }
        return result;
    }
}
