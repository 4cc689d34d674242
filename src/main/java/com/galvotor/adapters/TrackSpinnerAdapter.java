/*
 * Fills both the closed spinner row and its drop-down rows from a Track. ArrayAdapter inflates or
 * reuses the row, and bindTrack then writes the track name and paints the colour view.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.binders.ItemDataBinder;
import com.galvotor.models.Track;

import java.util.List;

/**
 * Tracks of the track filter, each with its name and colour.
 */
public class TrackSpinnerAdapter extends ArrayAdapter<Track> {

    public TrackSpinnerAdapter(Context context, int resource, List<Track> tracks) {
        // With R.id.spinner_item_name, ArrayAdapter first writes the track's toString() into that
        // text view, and bindTrack replaces it with getName(). The layout needs both ids bindTrack
        // reads.
        super(context, resource, R.id.spinner_item_name, tracks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindTrack(getItem(position), super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindTrack(getItem(position), super.getDropDownView(position, convertView, parent));
    }

    private View bindTrack(Track track, View view) {
        ((TextView) view.findViewById(R.id.spinner_item_name)).setText(track.getName());
        view.findViewById(R.id.spinner_item_color).setBackgroundColor(ItemDataBinder.parseColor(track.getColor()));
        return view;
    }
}
