/*
 * Filters by institution name, the only value it stores. A null or empty name means no filter, and
 * the word "All" is turned into no filter when it is stored, so neither a label nor a parameter is
 * produced.
 */
package com.galvotor.selections;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.util.UriUtils;

public class InstitutionSelection extends Selection {
    private static final String INSTITUTION_NAME = "institution_name";

    public InstitutionSelection(String institution) {
        setInstitutionName(institution);
    }

    public InstitutionSelection(Bundle bundle) {
        super(bundle);
    }

    public String getInstitutionName() {
        return getBundle().getString(INSTITUTION_NAME);
    }

    public void setInstitutionName(String institution) {
        // "All" in any letter case is stored as null, so "ALL" or "all" clears the filter. After
        // that, getDisplayValue returns null and appendQueryParameter adds nothing.
        if (!TextUtils.isEmpty(institution)
                && institution.equalsIgnoreCase("All")) {
            institution = null;
        }
        getBundle().putString(INSTITUTION_NAME, institution);
    }

    @Override
    public String getDisplayValue() {
        String value = null;
        if ( ! TextUtils.isEmpty(getInstitutionName()) && mConfig != null) {
            value = "<b>" + mConfig.t(R.string.poster_company_one) + ":</b> "
                    + getInstitutionName();
        }
        return value;
    }

    @Override
    public Uri appendQueryParameter(Uri uri) {
        Uri result = uri;
        // The stored name is passed unchanged under the key institution; any encoding is left to
        // UriUtils.appendParameter.
        if (!TextUtils.isEmpty(getInstitutionName())) {
            result = UriUtils.appendParameter(result,
                    "institution", getInstitutionName());
        }
        return result;
    }
}
