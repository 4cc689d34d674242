/*
 * Lists a meeting's participants, grouped under titled inner sections. An
 * EventParticipantListLoader, built from the config and the parent's meeting id, delivers the
 * list, and setupSectionContent rebuilds the root view from it. The adapter decides where each
 * group starts: a group opens a new inner section titled with its first item's state, and each
 * later item in the same group gets a divider first. Tapping an item reads the position stored in
 * the view's tag and routes to a user or exhibitor screen by the item's type id.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;

import com.galvotor.R;
import com.galvotor.adapters.EventParticipantListSectionAdapter;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.loaders.EventParticipantListLoader;
import com.galvotor.models.EventParticipant;

import java.util.List;

public class MeetingParticipantListSectionFragment extends InnerSectionListFragment implements
	LoaderManager.LoaderCallbacks<List<EventParticipant>> {

    private static final int LIST_LOADER = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	getLoaderManager().initLoader(LIST_LOADER, null, this);
    }

    @Override
    public Loader<List<EventParticipant>> onCreateLoader(int id, Bundle args) {
	return new EventParticipantListLoader(getConfig(), getMeetingId());
    }

    @Override
    public void onLoadFinished(Loader<List<EventParticipant>> loader, List<EventParticipant> data) {
	setupSectionContent(data);
    }

    @Override
    public void onLoaderReset(Loader<List<EventParticipant>> loader) {
    }

    public void setupSectionContent(List<EventParticipant> data) {
	// Set up an inflater
	final LayoutInflater inflater = getInflater();

	// Removes the previous inner sections so a reload does not append a second copy.
	getRootView().removeAllViews();

	final EventParticipantListSectionAdapter adapter = new EventParticipantListSectionAdapter(getActivity());
	// The adapter holds the same list, so isNewGroup and getItem answer for the indices used in
	// the loop below.
	adapter.setData(data);

	// Add the data
	if (data != null && !data.isEmpty()) {
	    for (int i = 0; i < data.size(); i++) {
		boolean newGroup = adapter.isNewGroup(i);
		// Example: with four items and isNewGroup true at 0 and 2, this builds two sections, items
		// 0–1 with a divider between them and items 2–3 likewise.
		if (!newGroup) {
		    addInnerSectionDivider();
		} else {
		    addInnerSection();
		    hideInnerSectionFooter();
		    hideInnerSectionLogo();
		    final String state = data.get(i).getState();
		    setInnerSectionTitle(state);
		}

		final View meetingItemView = inflater.inflate(R.layout.list_item_section_meeting,
			getInnerSectionContentLayout(), false);
		// Each item view goes into the current inner section's content layout, whether it opened
		// the group or continued it.
		adapter.bindView(i, meetingItemView, data.get(i));
		getInnerSectionContentLayout().addView(meetingItemView);

		meetingItemView.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
			// The position comes from the tag rather than a captured loop index, so one listener
			// shape serves every row.
			int position = (Integer) v.getTag(R.id.tag_meeting_participant_position);
			EventParticipant item = (EventParticipant) adapter.getItem(position);
			switch (item.getTypeId()) {
			    case GalvotorDatabase.TYPE_USER:
				getRouter().showUser(item.getId());
				break;
			    case GalvotorDatabase.TYPE_EXHIBITOR:
				// For exhibitors the extra data must hold an integer string, passed on as the
				// sponsor value. Non-numeric text throws NumberFormatException.
				int sponsor = Integer.parseInt(item.getExtraData());
				getRouter().showExhibitor(item.getId(), sponsor);
				break;
			    // Taps on any other type id do nothing.
			    default:
				break;
			}
		    }
		});
	    }
	}
    }

    public MeetingSectionFragment getMeetingSectionFragment() {
	return (MeetingSectionFragment) getParentFragment();
    }

    public Long getMeetingId() {
	return getMeetingSectionFragment().getMeetingId();
    }
}
