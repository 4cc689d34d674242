/*
 * Fills both the closed spinner row and its drop-down rows from a Group. ArrayAdapter inflates or
 * reuses the row, and bindGroup then sets the name text and the colour swatch on it.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.binders.ItemDataBinder;
import com.galvotor.models.Group;

import java.util.List;

/**
 * Groups of the poster group filter, each with its name and colour.
 */
public class GroupSpinnerAdapter extends ArrayAdapter<Group> {

    public GroupSpinnerAdapter(Context context, int resource, List<Group> groups) {
        // Passing R.id.spinner_item_name lets ArrayAdapter find the text view in the layout and
        // write the item's toString() there, which bindGroup then overwrites with the name. The
        // layout must hold both ids that bindGroup looks up.
        super(context, resource, R.id.spinner_item_name, groups);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindGroup(getItem(position), super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindGroup(getItem(position), super.getDropDownView(position, convertView, parent));
    }

    private View bindGroup(Group group, View view) {
        ((TextView) view.findViewById(R.id.spinner_item_name)).setText(group.getName());
        view.findViewById(R.id.spinner_item_color).setBackgroundColor(ItemDataBinder.parseColor(group.getColor()));
        return view;
    }
}
