/*
 * Fills one user list row from the cursor's current position. The row is read into a User, and
 * that object is stored on the expander for the actions dialog the activity opens. The avatar goes
 * through ItemDataBinder's cached loading, or the default user logo when there is no icon URI.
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
import com.galvotor.models.User;

/**
 * Binds user rows: avatar, name and "position at organization". The row's User is tagged on the
 * expander, which opens the user's actions.
 */
public class UserDataBinder extends ItemDataBinder {

    public UserDataBinder(Context context) {
        super(context, R.drawable.default_user_logo);
    }

    public void bindListItem(View v, Context context, Cursor c) {
        User user = new User();
        user.initFromCursor(c);

        View expander = v.findViewById(R.id.expander);
        expander.setTag(R.id.tag_user, user);
        expander.setOnClickListener(new View.OnClickListener() {
            // The row must be inflated with a BaseActivity context, or this cast throws on the
            // tap.
            public void onClick(View view) {
                ((BaseActivity) view.getContext()).showUserActionsDialog(view);
            }
        });

        ImageView logo = (ImageView) v.findViewById(R.id.user_logo);
        // The default icon also clears the view's icon tag, so an earlier load for a recycled row
        // does not overwrite it.
        if (TextUtils.isEmpty(user.getIconUri())) {
            bindDefaultIcon(logo);
        } else {
            bindIcon(user.getIconUri(), logo);
        }

        ((TextView) v.findViewById(R.id.user_name)).setText(user.getFullName());
        ((TextView) v.findViewById(R.id.user_position)).setText(user.getPositionAndOrganization());
    }
}
