/*
 * Stores a letter choice as an int index into LETTERS, kept in the Selection's bundle so that a
 * LetterSelection rebuilt from a Bundle holds the same choice. getLetter, getDisplayValue and
 * appendQueryParameter all read that index. The last two add nothing for index 0.
 */
package com.galvotor.selections;

import android.net.Uri;
import android.os.Bundle;

import com.galvotor.R;
import com.galvotor.util.UriUtils;

/**
 * Filter on the first letter of the name. Index 0, "All", is the default and means no letter.
 */
public class LetterSelection extends Selection {
    /**
     * Index i above 0 maps to the i-th letter of the alphabet: 1 is "A" and 26 is "Z", for 27
     * entries in all.
     */
    public static final String[] LETTERS = {"All", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private static final String INDEX = "index";

    public LetterSelection(int index) {
        setIndex(index);
    }

    public LetterSelection(Bundle bundle) {
        super(bundle);
    }

    public int getIndex() {
        // An index that was never set reads as 0, which is the All choice.
        return getBundle().getInt(INDEX, 0);
    }

    public void setIndex(int index) {
        getBundle().putInt(INDEX, index);
    }

    public String getLetter() {
        // Expects an index from 0 to 26, because LETTERS is indexed directly with no range check.
        return LETTERS[getIndex()];
    }

    @Override
    public String getDisplayValue() {
        String value = null;
        // Returns null for All or when mConfig is unset. Index 3, for example, gives the
        // translated label in bold, a colon, then "C".
        if (getIndex() > 0 && mConfig != null) {
            value = "<b>" + mConfig.t(R.string.letter_one) + ":</b> " + getLetter();
        }
        return value;
    }

    @Override
    public Uri appendQueryParameter(Uri uri) {
        Uri result = uri;
        // With index 0 the URI comes back unchanged, so no letter parameter is sent. Index 1
        // appends letter=A.
        if (getIndex() > 0) {
            result = UriUtils.appendParameter(result, "letter", getLetter());
        }
        return result;
    }
}
