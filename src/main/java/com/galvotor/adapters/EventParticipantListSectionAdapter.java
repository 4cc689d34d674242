/*
 * Backs a list with an in-memory list of participants. setData replaces the list, and getView
 * reuses or inflates a row. bindView writes the name and stores the position on the row.
 * isNewGroup tells the caller where a group starts.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.models.EventParticipant;

import java.util.ArrayList;
import java.util.List;

/**
 * The participants of a meeting, grouped by state: a row starts a new group when its state differs
 * from the row before it.
 */
public class EventParticipantListSectionAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Starts empty, so getCount is 0 before setData.
     */
    private List<EventParticipant> mData = new ArrayList<>();

    public EventParticipantListSectionAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself and does not call notifyDataSetChanged; a list already shown
     * needs that call to redraw.
     */
    public void setData(List<EventParticipant> data) {
        mData = data;
    }

    /**
     * For states A, A, B the results are true, false, true. Equal states with another state
     * between them still start separate groups.
     */
    public boolean isNewGroup(int position) {
        return position == 0
                || !mData.get(position).getState().equals(mData.get(position - 1).getState());
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : mInflater.inflate(R.layout.list_item_section_meeting, parent, false);
        bindView(position, view, mData.get(position));
        return view;
    }

    public void bindView(int position, View view, EventParticipant participant) {
        // The position tag lets code holding only the row view find its participant in the data.
        view.setTag(R.id.tag_meeting_participant_position, position);
        ((TextView) view.findViewById(R.id.participant_name)).setText(participant.getName());
    }
}
