/*
 * Builds action-bar navigation rows from SpinnerNavigationItems. It inflates the layout passed to
 * the constructor itself instead of using ArrayAdapter's text binding, and uses the same row for
 * the drop-down list.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.ui.SpinnerNavigationItem;

import java.util.ArrayList;

/**
 * The action bar's list navigation: each row shows a title and, when there is one, a subtitle.
 */
public class SpinnerNavigationAdapter extends ArrayAdapter<SpinnerNavigationItem> {
    /**
     * Kept because getView inflates this layout directly; the layout must contain spinner_title
     * and spinner_subtitle.
     */
    private int mResource;

    public SpinnerNavigationAdapter(Context context, int resource, ArrayList<SpinnerNavigationItem> items) {
        super(context, resource, items);
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        }

        SpinnerNavigationItem item = getItem(position);
        ((TextView) view.findViewById(R.id.spinner_title)).setText(item.getTitle());

        TextView subtitleView = (TextView) view.findViewById(R.id.spinner_subtitle);
        subtitleView.setText(item.getSubtitle());
        // GONE rather than INVISIBLE lets the title take the whole row when the subtitle is empty.
        // Setting visibility on every call also restores the subtitle on recycled rows.
        subtitleView.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
