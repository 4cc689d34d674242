/*
 * Turns each leaderboard cursor row into a User. Its id, icon, name, rank and points go to one
 * LeaderboardDataBinder, which fills the inflated row view.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.LeaderboardDataBinder;
import com.galvotor.models.User;

/**
 * Leaderboard rows of LEADERBOARD_LIST_PROJECTION, bound by LeaderboardDataBinder; the list and the
 * sections share the row layout.
 */
public class LeaderboardListAdapter extends CursorAdapter {
    /**
     * Created once in the constructor and reused for every row the adapter binds.
     */
    private LeaderboardDataBinder mBinder;

    public LeaderboardListAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        mBinder = new LeaderboardDataBinder(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_leaderboard_section, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // A fresh User per bind reads the current row, which CursorAdapter has already moved the
        // cursor to before calling bindView.
        User user = new User();
        user.initFromCursor(cursor);

        mBinder.bindListItem(view, user.getId(), user.getIconUri(), user.getFullName(),
                user.getLeaderboardRank(), user.getLeaderboardPoints());
    }
}
