/*
 * Base for filters whose values live in an Android Bundle, so a filter can be saved and rebuilt by
 * instantiate from a class-name string and that Bundle. Subclasses override getDisplayValue to
 * build a bold label using mConfig, and appendQueryParameter to add request parameters to a Uri.
 * The Config is held only in a field, so setConfig must be called again after rebuilding.
 */
package com.galvotor.selections;

import android.net.Uri;
import android.os.Bundle;

import com.galvotor.config.Config;

public class Selection {
    /**
     * May be null after Selection(Bundle) or setBundle; getBundle replaces a null with a new
     * Bundle.
     */
    private Bundle mBundle;
    protected Config mConfig;

    public Selection() {
        mBundle = new Bundle();
    }

    public Selection(Bundle bundle) {
        mBundle = bundle;
    }

    public static boolean isEmpty(Selection selection) {
        // True for null or for a Selection whose Bundle holds no keys.
        return selection == null || selection.getBundle().isEmpty();
    }

    public static Selection instantiate(String className, Bundle bundle) {
        Selection result = null;
        // The checks run in this order and the first match wins. A name matching none returns
        // null, and a null className throws NullPointerException.
        if (className.contains("tag_selection")) {
            result = new TagSelection(bundle);
        } else if (className.contains("day_selection")) {
            result = new DaySelection(bundle);
        } else if (className.contains("search_selection")) {
            result = new SearchSelection(bundle);
        } else if (className.contains("letter_selection")) {
            result = new LetterSelection(bundle);
        } else if (className.contains("track_selection")) {
            result = new TrackSelection(bundle);
        } else if (className.contains("sort_selection")) {
            result = new SortSelection(bundle);
        } else if (className.contains("institution_selection")) {
            result = new InstitutionSelection(bundle);
        } else if (className.contains("group_selection")) {
            result = new GroupSelection(bundle);
        } else if (className.contains("about_selection")) {
            result = new AboutSelection(bundle);
        } else if (className.contains("about_type_selection")) {
            result = new AboutTypeSelection(bundle);
        }
        return result;
    }

    public Bundle getBundle() {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    /**
     * The base class returns null from both methods.
     */
    public String getDisplayValue() {
        return null;
    }

    public Uri appendQueryParameter(Uri uri) {
        return null;
    }

    public void setConfig(Config config) {
        mConfig = config;
    }
}
