/*
 * Shows letter strings as filter rows and marks the row whose position equals the checked index
 * given at construction.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvotor.R;

/**
 * Letters of the letter filter; the letter chosen now is shown bold on a highlight.
 */
public class LetterAdapter extends ArrayAdapter<String> {
    /**
     * Fixed for the adapter's lifetime. An index outside the array, such as -1, leaves every row
     * unmarked.
     */
    private int mCheckedIndex;

    public LetterAdapter(Context context, int resource, String[] letters, int checkedIndex) {
        super(context, resource, letters);
        this.mCheckedIndex = checkedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        boolean checked = position == mCheckedIndex;

        // Both branches set typeface and background, so a recycled row that was checked before is
        // reset when it shows another letter.
        view.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
        view.setBackgroundColor(checked ? getContext().getResources().getColor(R.color.filter_checked) : Color.TRANSPARENT);

        return view;
    }
}
