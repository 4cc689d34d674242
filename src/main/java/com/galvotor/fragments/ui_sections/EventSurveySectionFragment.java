/*
 * Loads the parent event's session row, builds the survey link from it, and sets the button's text
 * and target. A button click hands the stored title and link to the router. mSurveyTitle and
 * mSurveyLink are written in onLoadFinished and read by the click listener, so they are null until
 * the first load with a survey finishes.
 */
package com.galvotor.fragments.ui_sections;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.Survey;

/**
 * A button that opens the survey of the parent's event; the section hides itself when the event has
 * no survey. A survey that asks for URL variables gets the event and the signed-in user appended.
 */
public class EventSurveySectionFragment extends UiSectionFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Loader id, which only has to be unique within this fragment's own LoaderManager.
     */
    private static final int EVENT_LOADER = 1;

    private String mSurveyTitle;
    private String mSurveyLink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        hideFooter();

        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        Button surveyButton = (Button) inflater.inflate(R.layout.section_simple_button, sectionContentLayout, false);
        surveyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRouter().showLink(mSurveyTitle, mSurveyLink);
            }
        });
        sectionContentLayout.addView(surveyButton);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started after onCreateView, so the button exists when onLoadFinished sets its text.
        getLoaderManager().initLoader(EVENT_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The event id becomes the last path segment; id 42 gives SESSIONS_URI/42, which is then
        // passed through the config's buildUri.
        Uri uri = ContentUris.withAppendedId(ConferenceProvider.SESSIONS_URI, getEventId());
        uri = getConfig().buildUri(uri);

        return new CursorLoader(getActivity().getApplicationContext(), uri,
                ConferenceProvider.SESSION_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // An empty cursor and an empty or null link both hide the section and leave the stored
        // title and link unchanged.
        String link = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("survey_link_url")) : null;

        if (TextUtils.isEmpty(link)) {
            hideSection();
            return;
        }

        Uri.Builder builder = Uri.parse(link).buildUpon();

        // Only a flag value of exactly 1 appends parameters. For example, event 42 titled Keynote
        // gets Survey.EVENT_ID=42 and Survey.EVENT_TITLE=Keynote, with values encoded by
        // Uri.Builder.
        if (cursor.getInt(cursor.getColumnIndex("survey_append_url_variables")) == 1) {
            builder.appendQueryParameter(Survey.EVENT_ID, String.valueOf(getEventId()))
                    .appendQueryParameter(Survey.EVENT_TITLE, cursor.getString(cursor.getColumnIndex("title")));

            // User parameters are added only for a signed-in user, and the company only when that
            // user has an employee record with a non-empty organization.
            if (!getConfig().isAnonymousUser()) {
                UserDTO user = getConfig().getUser();
                builder.appendQueryParameter(Survey.USER_ID, String.valueOf(user.id))
                        .appendQueryParameter(Survey.USER_FULL_NAME, user.getFullName());

                if (user.employee != null && !TextUtils.isEmpty(user.employee.organization)) {
                    builder.appendQueryParameter(Survey.USER_COMPANY, user.employee.organization);
                }
            }
        }

        // Stored before the section is shown, so a click from then on opens the link just built.
        mSurveyTitle = cursor.getString(cursor.getColumnIndex("survey_title"));
        mSurveyLink = builder.build().toString();

        // getChildAt(0) is the survey button, the only child onCreateView leaves in the content
        // layout.
        showSection();
        ((Button) getSectionContentLayout().getChildAt(0))
                .setText(cursor.getString(cursor.getColumnIndex("survey_link_text")));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Read from the parent each time, so the section must sit inside an EventSectionFragment.
     */
    public Long getEventId() {
        return ((EventSectionFragment) getParentFragment()).getEventId();
    }
}
