/*
 * Fills one exhibitor list row from the cursor's current position. The row is read into an
 * Exhibitor, and that object is stored on the expander so the activity's actions dialog can read
 * it back from the tapped view. The logo comes from the shared icon loading of ItemDataBinder, or
 * the default exhibitor logo when the row has no icon URI.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.models.Exhibitor;

/**
 * Binds exhibitor rows: logo, name and booth. The row's Exhibitor is tagged on the expander, which
 * opens the exhibitor's actions.
 */
public class ExhibitorDataBinder extends ItemDataBinder {

    public ExhibitorDataBinder(Context context) {
        super(context, R.drawable.default_exhibitor_logo);
    }

    public void bindListItem(View v, Context context, Cursor c) {
        Exhibitor exhibitor = new Exhibitor();
        exhibitor.initFromCursor(c);

        View expander = v.findViewById(R.id.expander);
        expander.setTag(R.id.tag_exhibitor, exhibitor);
        expander.setOnClickListener(new View.OnClickListener() {
            // The cast needs the row to be inflated with a BaseActivity context. Any other context
            // throws ClassCastException on the tap.
            public void onClick(View view) {
                ((BaseActivity) view.getContext()).showExhibitorActionsDialog(view);
            }
        });

        ImageView logo = (ImageView) v.findViewById(R.id.exhibitor_logo);
        if (TextUtils.isEmpty(exhibitor.getIconUri())) {
            bindDefaultIcon(logo);
        } else {
            bindIcon(exhibitor.getIconUri(), logo);
        }

        ((TextView) v.findViewById(R.id.exhibitor_name)).setText(exhibitor.getName());
        ((TextView) v.findViewById(R.id.exhibitor_booth)).setText(exhibitor.getBooth());
    }
}
