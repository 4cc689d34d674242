/*
 * Drives a cursor-backed list whose query is the subclass's base URI passed through
 * Config.buildUri and then through each current Selection's query parameter. The selections are
 * rebuilt from bundles in the hosting activity's fragment args whenever those bundles change, by
 * search submit, the sort dialog or the filter activity's result. Each change restarts the loader,
 * and onLoadFinished records the loaded URI so onResume can reload when the args changed while the
 * list was away. Subclasses give the URI, adapter and screen name and may add selection keys, sort
 * options and a section header.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.FilterActivity;
import com.galvotor.config.Config;
import com.galvotor.options.Options;
import com.galvotor.selections.SearchSelection;
import com.galvotor.selections.Selection;
import com.galvotor.selections.SortSelection;
import com.galvotor.util.Router;

import java.util.HashMap;

/**
 * List screen fed by one cursor loader on buildUri(): the base URI of the subclass narrowed by the
 * selections. The selections live as bundles in the activity's fragment args under the keys of
 * getSelectionKeys(); search, the filter screen and the sort dialog change them and re-query.
 */
public abstract class BaseListFragment extends ListFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, AbsListView.OnScrollListener {
    /**
     * The only loader of this fragment, so its id need only be unique within this fragment's
     * LoaderManager.
     */
    private static final int LIST_LOADER = 1;
    /**
     * Request code matched in onActivityResult to tell the filter screen's result apart.
     */
    private static final int FILTER_REQUEST = 1;

    private CursorAdapter mAdapter;
    private Options mOptions;
    /**
     * Keyed by selection key; setupSelections clears and refills it as a whole.
     */
    private HashMap<String, Selection> mSelections = new HashMap<String, Selection>();
    /**
     * URI of the last finished load, null until the first one; onResume compares it with
     * buildUri().
     */
    private String mPrevUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The menu and getSortOrder read the options, so they are made here, before any view or
        // loader exists.
        mOptions = initOptions();
        // Selections are built now so the loader started in onActivityCreated takes its URI from
        // them.
        setupSelections();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setEmptyText(getConfig().t(R.string.no_data));
        setupAdapter();
        // The scroll listener keeps the sticky header in step with the topmost visible row.
        getListView().setOnScrollListener(this);
        // initLoader reuses a loader that survived a configuration change instead of querying
        // again.
        getLoaderManager().initLoader(LIST_LOADER, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The selection bar is refreshed first because the args may have been changed by another
        // screen.
        setupSelectionText();
        // The list is re-queried when the URI it shows is no longer the one it would build now.
        if (mPrevUri != null && !mPrevUri.equals(buildUri().toString())) {
            reloadData();
        }
        getBaseActivity().trackScreen(getScreenName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        setupMenuItems(menu);
    }

    /**
     * Search, filter and sort at orders 1 to 3, each where the list has what it needs.
     */
    public void setupMenuItems(Menu menu) {
        MenuItem item;
        // For the event list this finds "event_search_selection"; a list with no keys gets null
        // and no search item.
        String searchKey = getSelectionKey("search_selection");

        if (searchKey != null && getSearchComponentName() != null) {
            item = menu.add(Menu.NONE, R.id.menu_search, 1, getConfig().t(R.string.actions_search));
            item.setIcon(R.drawable.ic_action_search);
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            // The action view holds the search box, bound to the key found above.
            MenuItemCompat.setActionView(item, createSearchView(searchKey));
        }

        if (getFilterFragmentClass() != null) {
            item = menu.add(Menu.NONE, R.id.menu_filter, 2, getConfig().t(R.string.actions_filter_by));
            item.setIcon(R.drawable.ic_action_filter);
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

        // The sort item needs both a sort key and at least one display option.
        if (getSelectionKey("sort_selection") != null && mOptions.getSortDisplayOptions().length > 0) {
            item = menu.add(Menu.NONE, R.id.menu_sort, 3, getConfig().t(R.string.actions_sort));
            item.setIcon(R.drawable.ic_action_sort);
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only a subclass adds the refresh item, such as the attendee list, but it is handled
            // here for every list.
            case R.id.menu_refresh:
                refreshData();
                return true;
            case R.id.menu_filter:
                showFilter();
                return true;
            case R.id.menu_sort:
                showSortDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public SearchView createSearchView(final String searchKey) {
        SearchView searchView = new SearchView(getActivity());
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // The searchable info is looked up for the class given by getSearchComponentName, by
        // default the host activity's own class.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(getActivity(), getSearchComponentName())));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only submitting stores the query and re-queries; typing alone does not filter.
                applySelection(searchKey, new SearchSelection(query));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Emptying the box lifts a search that is on.
                if (TextUtils.isEmpty(newText) && !Selection.isEmpty(getSelection(searchKey))) {
                    applySelection(searchKey, null);
                }
                return true;
            }
        });
        return searchView;
    }

    public void showFilter() {
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        intent.putExtra("fragment_class", getFilterFragmentClass().getName());
        // The filter screen edits a copy; Cancel leaves this list as it is.
        intent.putExtra("fragment_args", new Bundle(getArgs()));
        intent.putExtra("title", getConfig().t(R.string.actions_filter_by));
        startActivityForResult(intent, FILTER_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each selection key is copied back, including ones the filter cleared: getBundle gives
        // null for a missing key and putBundle stores that null.
        if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            Bundle results = data.getBundleExtra("fragment_args");
            for (String key : getSelectionKeys()) {
                getArgs().putBundle(key, results.getBundle(key));
            }
            // The selections are rebuilt but the loader is not restarted here; onResume, which
            // runs after the result is delivered, sees the URI change and reloads.
            setupSelections();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showSortDialog() {
        final String sortKey = getSelectionKey("sort_selection");
        final String[] options = mOptions.getSortDisplayOptions();

        new AlertDialog.Builder(getActivity())
                .setTitle(getConfig().t(R.string.actions_sort))
                .setSingleChoiceItems(options, getSortIndex(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the chosen row, the same index getSortIndex later reads back
                        // from the stored SortSelection.
                        applySelection(sortKey, new SortSelection(which, options));
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Stores the selection under its key, or drops the key for null, and shows the list it gives.
     */
    public void applySelection(String key, Selection selection) {
        if (selection == null) {
            // Removing the key makes setupSelections build that selection from a null bundle.
            getArgs().remove(key);
        } else {
            getArgs().putBundle(key, selection.getBundle());
        }
        // The order matters: the selections must be rebuilt before the selection text and the
        // loader read them.
        setupSelections();
        setupSelectionText();
        reloadData();
    }

    public void reloadData() {
        // restartLoader drops the old query and calls onCreateLoader again, so buildUri picks up
        // the new selections.
        getLoaderManager().restartLoader(LIST_LOADER, null, this);
    }

    /**
     * A plain list has no sync behind it, so it re-reads its rows.
     */
    public void refreshData() {
        reloadData();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Recorded before the swap so onResume can tell whether the shown rows still match the
        // selections.
        setPrevUri(((CursorLoader) loader).getUri().toString());
        mAdapter.swapCursor(cursor);
        // The header is set again at once because the rows under the first visible position have
        // changed.
        updateSectionHeader(getListView().getFirstVisiblePosition());
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The loader is about to release the cursor, so the adapter lets go of it.
        mAdapter.swapCursor(null);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateSectionHeader(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * The activity's sticky header names the section of the topmost row, e.g. its day.
     */
    public void updateSectionHeader(int position) {
        // The header is looked up in the activity's layout, not in the list's own view.
        TextView header = (TextView) getActivity().findViewById(R.id.sticky_list_header);
        String text = canShowSectionHeaders() ? getSectionHeader(position) : null;

        header.setText(text);
        // An empty or null text hides the header, as for lists without sections.
        header.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public String getSectionHeader(int position) {
        return null;
    }

    public boolean canShowSectionHeaders() {
        return true;
    }

    public Uri buildUri() {
        // The selections then add their parameters in the map's iteration order, which need not
        // follow the order of the keys.
        Uri uri = getConfig().buildUri(getBaseUri());

        for (Selection selection : mSelections.values()) {
            uri = selection.appendQueryParameter(uri);
        }

        return uri;
    }

    public abstract Uri getBaseUri();

    public abstract void setupAdapter();

    public abstract String getScreenName();

    public void setAdapter(CursorAdapter adapter) {
        mAdapter = adapter;
        setListAdapter(adapter);
    }

    public CursorAdapter getAdapter() {
        return mAdapter;
    }

    public void setPrevUri(String prevUri) {
        mPrevUri = prevUri;
    }

    /**
     * The sort orders of the list; a plain list has none.
     */
    public Options initOptions() {
        return new Options(getConfig());
    }

    public String[] getSelectionKeys() {
        return new String[0];
    }

    /**
     * Rebuilds the selections from the bundles stored under the selection keys.
     */
    public void setupSelections() {
        mSelections.clear();

        for (String key : getSelectionKeys()) {
            // Every key gets an entry, made from a null bundle when nothing is stored under it.
            Selection selection = Selection.instantiate(key, getArgs().getBundle(key));
            selection.setConfig(getConfig());
            mSelections.put(key, selection);
        }
    }

    public Selection getSelection(String key) {
        return mSelections.get(key);
    }

    /**
     * The key of the given kind, e.g. "sort_selection", or null when the list has none.
     */
    public String getSelectionKey(String kind) {
        for (String key : getSelectionKeys()) {
            // Matched by suffix, so the first key ending in the kind wins, e.g.
            // "user_sort_selection" for "sort_selection".
            if (key.endsWith(kind)) {
                return key;
            }
        }
        return null;
    }

    /**
     * The activity's selection bar lists the selections that narrow the list.
     */
    public void setupSelectionText() {
        StringBuilder text = new StringBuilder();

        for (String key : getSelectionKeys()) {
            Selection selection = getSelection(key);
            String value = Selection.isEmpty(selection) ? null : selection.getDisplayValue();
            if (value != null) {
                // Values are joined with two non-breaking spaces because the text is parsed as
                // HTML below.
                text.append(text.length() == 0 ? "" : "&nbsp;&nbsp;").append(value);
            }
        }

        View layout = getActivity().findViewById(R.id.selection_text_layout);
        ((TextView) layout.findViewById(R.id.selection_text)).setText(Html.fromHtml(text.toString()));
        layout.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The activity that takes this list's searches.
     */
    public Class<?> getSearchComponentName() {
        return getActivity().getClass();
    }

    public Class<?> getFilterFragmentClass() {
        return null;
    }

    /**
     * The chosen sort option, or the first, the list's default order.
     */
    public int getSortIndex() {
        Selection selection = getSelection(getSelectionKey("sort_selection"));
        // With no sort key, getSelection(null) finds nothing in the map, so lists without sort
        // always use index 0.
        return Selection.isEmpty(selection) ? 0 : ((SortSelection) selection).getIndex();
    }

    public String getSortOrder() {
        // The sort index must lie within the sort options list, or get throws.
        return mOptions.getSortOptions().get(getSortIndex());
    }

    /**
     * The activity's fragment args: the input of the screen and its selections.
     */
    public Bundle getArgs() {
        return getBaseActivity().getFragmentArgs();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public Config getConfig() {
        return getBaseActivity().getConfig();
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    public Router getRouter() {
        return getBaseActivity().getRouter();
    }
}
