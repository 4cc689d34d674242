/*
 * Keeps the event filter choices for day, track, letter and tag in the fragment's argument bundle,
 * each under its own event_ key. Every read rebuilds a new selection object from the stored
 * bundle. The section type and screen name identify this as the event filter.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;

import com.galvotor.selections.DaySelection;
import com.galvotor.selections.LetterSelection;
import com.galvotor.selections.TagSelection;
import com.galvotor.selections.TrackSelection;

public class EventFilterSectionFragment extends ParentFilterSectionFragment {
    @Override
    public String getSectionType() {
        return "UiSections::EventFilter";
    }

    public DaySelection getDaySelection() {
        // getBundle returns null when nothing has been stored under the key yet, so the
        // DaySelection constructor receives null on first use.
        Bundle selectionArgs = getArgs().getBundle("event_day_selection");
        return new DaySelection(selectionArgs);
    }

    public void setDaySelection(DaySelection selection) {
        // Stores the selection's own bundle; a later get builds a new DaySelection from it instead
        // of returning this object.
        getArgs().putBundle("event_day_selection", selection.getBundle());
    }

    public TrackSelection getTrackSelection() {
        Bundle selectionArgs = getArgs().getBundle("event_track_selection");
        return new TrackSelection(selectionArgs);
    }

    public void setTrackSelection(TrackSelection selection) {
        getArgs().putBundle("event_track_selection", selection.getBundle());
    }

    /**
     * The letter and tag accessors are overridden here so they read and write event_-prefixed keys
     * as well.
     */
    @Override
    public LetterSelection getLetterSelection() {
        Bundle selectionArgs = getArgs().getBundle("event_letter_selection");
        return new LetterSelection(selectionArgs);
    }

    @Override
    public void setLetterSelection(LetterSelection selection) {
        getArgs().putBundle("event_letter_selection", selection.getBundle());
    }

    @Override
    public TagSelection getTagSelection() {
        Bundle selectionArgs = getArgs().getBundle("event_tag_selection");
        return new TagSelection(selectionArgs);
    }

    @Override
    public void setTagSelection(TagSelection selection) {
        getArgs().putBundle("event_tag_selection", selection.getBundle());
    }

    @Override
    public String getScreenName() {
        return "/event/filter";
    }
}
