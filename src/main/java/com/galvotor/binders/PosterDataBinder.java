/*
 * Fills one poster list row from the cursor's current position. The row is read into a Poster, and
 * that object is stored on the expander so the activity's actions dialog can read it from the
 * tapped view. The icon goes through ItemDataBinder's cached loading, or the default poster logo
 * when there is no icon URI.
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
import com.galvotor.models.Poster;

/**
 * Binds poster rows: icon, title, institution, and groups and location. The row's Poster is tagged on the expander,
 * which opens the poster's actions.
 */
public class PosterDataBinder extends ItemDataBinder {

    public PosterDataBinder(Context context) {
        super(context, R.drawable.default_poster_logo);
    }

    public void bindListItem(View v, Context context, Cursor c) {
        Poster poster = new Poster();
        poster.initFromCursor(c);

        View expander = v.findViewById(R.id.expander);
        expander.setTag(R.id.tag_poster, poster);
        expander.setOnClickListener(new View.OnClickListener() {
            // The cast needs a BaseActivity context on the inflated row. Any other context throws
            // ClassCastException when the expander is tapped.
            public void onClick(View view) {
                ((BaseActivity) view.getContext()).showPosterActionsDialog(view);
            }
        });

        ImageView logo = (ImageView) v.findViewById(R.id.poster_logo);
        // An empty or null URI shows the default logo and clears the view's icon tag. A load still
        // running for this recycled view then no longer matches the tag and leaves the image
        // alone.
        if (TextUtils.isEmpty(poster.getIconUri())) {
            bindDefaultIcon(logo);
        } else {
            bindIcon(poster.getIconUri(), logo);
        }

        ((TextView) v.findViewById(R.id.poster_title)).setText(poster.getTitle());
        ((TextView) v.findViewById(R.id.poster_institution)).setText(poster.getInstitution());
        ((TextView) v.findViewById(R.id.poster_group_and_location)).setText(poster.getGroupAndLocation());
    }
}
