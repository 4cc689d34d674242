package com.galvotor.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;

/**
 * Binds a leaderboard row: avatar, name, rank and points. The user id is tagged on the row for
 * its click listener. A null rank or points leaves that text empty.
 */
public class LeaderboardDataBinder extends ItemDataBinder {

    public LeaderboardDataBinder(Context context) {
        super(context, R.drawable.default_user_logo);
    }

    public void bindListItem(View v, Long userId, String iconUri, String name, Long rank, Long points) {
        v.setTag(R.id.tag_user_id, userId);

        ImageView logo = (ImageView) v.findViewById(R.id.leaderboard_user_logo);
        if (TextUtils.isEmpty(iconUri)) {
            bindDefaultIcon(logo);
        } else {
            bindIcon(iconUri, logo);
        }

        ((TextView) v.findViewById(R.id.leaderboard_name)).setText(name);
        ((TextView) v.findViewById(R.id.leaderboard_rank)).setText(rank == null ? "" : rank.toString());
        ((TextView) v.findViewById(R.id.leaderboard_points)).setText(points == null ? "" : points.toString());
    }
}
