/*
 * Collects the parts of one content provider query and runs them through Android's
 * SQLiteQueryBuilder. The constructor takes the caller's projection, selection, arguments and sort
 * order. Setters then add the tables, projection map, distinct flag and group-by, and the append
 * methods narrow the selection with matching arguments. All of this has to happen before query(),
 * which reads the fields, runs the query and registers the cursor for change notifications.
 */
package com.galvotor.contentproviders;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Carries one provider query from the URI match to SQLiteQueryBuilder. Routes preset the tables,
 * projection map and notification URI and narrow the caller's selection before query() runs.
 */
public class QueryBuilder {
    private final Context mContext;
    private final SQLiteDatabase mDb;
    private final Uri mUri;
    private final String[] mProjection;
    /**
     * Selection and its arguments are not final because appendSelection and appendSelectionArgs
     * replace them as routes narrow the query.
     */
    private String mSelection;
    private String[] mSelectionArgs;
    private final String mSortOrder;
    private String mTables;
    private HashMap<String, String> mProjectionMap;
    private Uri mNotificationUri;
    private boolean mDistinct;
    private String mGroupBy;

    public QueryBuilder(Context context, SQLiteDatabase db, Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        mContext = context;
        mDb = db;
        mUri = uri;
        mProjection = projection;
        mSelection = selection;
        mSelectionArgs = selectionArgs;
        mSortOrder = sortOrder;
    }

    public Uri getUri() {
        return mUri;
    }

    public String getTables() {
        return mTables;
    }

    public void setTables(String tables) {
        mTables = tables;
    }

    public HashMap<String, String> getProjectionMap() {
        return mProjectionMap;
    }

    public void setProjectionMap(HashMap<String, String> projectionMap) {
        mProjectionMap = projectionMap;
    }

    public Uri getNotificationUri() {
        return mNotificationUri;
    }

    public void setNotificationUri(Uri notificationUri) {
        mNotificationUri = notificationUri;
    }

    public void setDistinct(boolean distinct) {
        mDistinct = distinct;
    }

    public void setGroupBy(String groupBy) {
        mGroupBy = groupBy;
    }

    /**
     * ANDs the condition to the selection. Its "?" placeholders must be matched by an
     * appendSelectionArgs call in the same order.
     */
    public void appendSelection(String selection) {
        // Wrapping both sides in parentheses keeps an OR in the caller's selection from binding
        // across the AND. For example, "a=? OR b=?" plus "c=?" becomes "(a=? OR b=?) AND (c=?)".
        // An empty or null selection is replaced by the new condition alone.
        mSelection = TextUtils.isEmpty(mSelection) ? selection : "(" + mSelection + ") AND (" + selection + ")";
    }

    public void appendSelectionArgs(String[] selectionArgs) {
        // With no earlier arguments, the given array itself is kept, not a copy.
        if (mSelectionArgs == null) {
            mSelectionArgs = selectionArgs;
        } else {
            // The existing arguments come first, then the new ones, so they line up with the order
            // in which the placeholders were appended. For example, {"x"} plus {"5"} gives {"x",
            // "5"}.
            String[] args = new String[mSelectionArgs.length + selectionArgs.length];
            System.arraycopy(mSelectionArgs, 0, args, 0, mSelectionArgs.length);
            System.arraycopy(selectionArgs, 0, args, mSelectionArgs.length, selectionArgs.length);
            mSelectionArgs = args;
        }
    }

    /**
     * The "limit" URI parameter, when present, caps the rows. The cursor watches the notification
     * URI and its descendants.
     */
    public Cursor query() {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(mTables);
        builder.setProjectionMap(mProjectionMap);
        builder.setDistinct(mDistinct);

        // No HAVING clause is passed. If the limit parameter is absent, getQueryParameter returns
        // null and no limit applies.
        Cursor cursor = builder.query(mDb, mProjection, mSelection, mSelectionArgs, mGroupBy, null, mSortOrder,
                mUri.getQueryParameter(ProviderParams.LIMIT_PARAM));
        // The query may return null, and no notification is registered unless a route set a
        // notification URI.
        if (cursor != null && mNotificationUri != null) {
            cursor.setNotificationUri(mContext.getContentResolver(), mNotificationUri);
        }
        return cursor;
    }
}
