/*
 * Wraps one stored menu item row, adds its parsed parameter map, and maps its action type to an
 * icon, a content URI and a screen name. Items form a tree by dotted path, such as "3", "3.3" and
 * "3.3.1". The static readers query the menu items table through the content resolver at a URI
 * that Config builds for one conference, and each turns rows into items with createFromCursor.
 * recreate and recreateExhibitorMenuItems turn DTOs into a batch of provider operations through
 * MenuItemHandler, apply it, then notify observers. sync runs SyncMenuItemsJob only when the given
 * timestamp compares as newer than the last recorded sync.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvotor.R;
import com.galvotor.api.dto.MenuItemDTO;
import com.galvotor.beanhandlers.MenuItemHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.jobs.SyncMenuItemsJob;
import com.galvotor.models.actions.Action;
import com.galvotor.models.gen.BaseMenuItem;
import com.galvotor.util.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adds parameters and action-type lookups to the generated BaseMenuItem fields, which
 * initFromCursor fills.
 */
public class ZMenuItem extends BaseMenuItem {

    /**
     * Filled only by createFromCursor from the row's parameters JSON; Gson returns null for a null
     * JSON string, so callers may see null here.
     */
    private HashMap<String, String> mParameters;

    public HashMap<String, String> getParameters() {
        return mParameters;
    }

    public void setParameters(HashMap<String, String> parameters) {
        this.mParameters = parameters;
    }

    /**
     * Delegates to Action, keyed only by this item's action type.
     */
    public String getClassName() {
        return Action.getClassName(getActionType());
    }

    public boolean isFragment() {
        return Action.isFragment(getActionType());
    }

    /**
     * Takes the text after the last dot and parses it, so "3.3.2" gives 2; a path with no dot
     * parses whole, so "12" gives 12, and a non-numeric segment throws NumberFormatException.
     */
    public int getIndex() {
        int lastDotIndex = getPath().lastIndexOf(".");
        String indexString = getPath().substring(lastDotIndex + 1);
        return Integer.parseInt(indexString);
    }

    /**
     * Cuts at the last dot, so "3.3.2" gives "3.3"; the path must contain a dot, because
     * lastIndexOf returns -1 and substring(0, -1) throws.
     */
    public String getParentPath() {
        int lastDotIndex = getPath().lastIndexOf(".");
        return getPath().substring(0, lastDotIndex);
    }

    /**
     * Several action types share one icon, for example all four message views use the messages
     * button; -1 means no dashboard icon, which is the result for LEADS_VIEW and MEETINGS_VIEW.
     */
    public int getDrawableResId() {
        if (getActionType().equals("EVENTS_VIEW") || getActionType().equals("SCHEDULE_VIEW")) {
            return R.drawable.dashboard_btn_agenda;
        }
        else if (getActionType().equals("USERS_VIEW")) {
            return R.drawable.dashboard_btn_attendees;
        }
        else if (getActionType().equals("MY_CONTACTS_VIEW")) {
            return R.drawable.dashboard_btn_attendees;
        }
        else if (getActionType().equals("EXHIBITORS_VIEW")) {
            return R.drawable.dashboard_btn_exhibitors;
        }
        else if (getActionType().equals("SPONSORS_VIEW")) {
            return R.drawable.dashboard_btn_exhibitors;
        }
        else if (getActionType().equals("MY_EXHIBITORS_VIEW")) {
            return R.drawable.dashboard_btn_exhibitors;
        }
        else if (getActionType().equals("DISCOVER_VIEW")) {
            return R.drawable.dashboard_btn_discover;
        }
        else if (getActionType().equals("DISCOVER_USERS_VIEW")) {
            return R.drawable.dashboard_btn_discover;
        }
        else if (getActionType().equals("DISCOVER_EVENTS_VIEW")) {
            return R.drawable.dashboard_btn_discover;
        }
        else if (getActionType().equals("DISCOVER_EXHIBITORS_VIEW")) {
            return R.drawable.dashboard_btn_discover;
        }
        else if (getActionType().equals("CHATTER_VIEW")) {
            return R.drawable.dashboard_btn_social;
        }
        else if (getActionType().equals("CHECK_IN_VIEW")) {
            return R.drawable.dashboard_btn_social;
        }
        else if (getActionType().equals("MESSAGES_VIEW")) {
            return R.drawable.dashboard_btn_messages;
        }
        else if (getActionType().equals("MESSAGES_INBOX_VIEW")) {
            return R.drawable.dashboard_btn_messages;
        }
        else if (getActionType().equals("MESSAGES_SENT_VIEW")) {
            return R.drawable.dashboard_btn_messages;
        }
        else if (getActionType().equals("MESSAGES_ARCHIVE_VIEW")) {
            return R.drawable.dashboard_btn_messages;
        }
        else if (getActionType().equals("MAPS_VIEW")) {
            return R.drawable.dashboard_btn_maps;
        }
        else if (getActionType().equals("QR_SCANNER_VIEW")) {
            return R.drawable.dashboard_btn_qrscan;
        }
        else if (getActionType().equals("MY_CONFERENCE_VIEW")) {
            return R.drawable.dashboard_btn_myevent;
        }
        else {
            return -1;
        }
    }

    /**
     * Returns the items at exactly the given level whose path starts with basePath and a dot, so
     * basePath "3" with level 2 matches "3.1" and "3.3" but not "30.1", since the dot is literal
     * in LIKE.
     */
    public static ArrayList<ZMenuItem> getMenuItems(Context context, long conferenceId, String basePath, int level,
                                                    boolean checkAuthentication) {
        Config config = new Config(context, conferenceId);
        ArrayList<ZMenuItem> menuItems = new ArrayList<ZMenuItem>();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = config.buildUri(ConferenceProvider.BASE_MENU_ITEMS_URI);
        String selection = "menu_items.level = ? AND menu_items.path LIKE ?";
        // When true, rows flagged as needing authentication are left out; children passes the
        // anonymous-user flag here.
        if (checkAuthentication) {
            selection += " AND menu_items.authentication_required != 1";
        }
        String[] selectionArgs = {Integer.toString(level), basePath + ".%"};
        // Siblings share the base path, so the shorter path has the smaller last number: "3.2"
        // comes before "3.10".
        String sortBy = "LENGTH(path) ASC, path ASC";
        Cursor cursor = resolver.query(uri, ConferenceProvider.BASE_MENU_ITEMS_PROJECTION, selection, selectionArgs, sortBy);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop does
        // not run and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            menuItems.add(createFromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return menuItems;
    }

    /**
     * Each row overwrites the previous one, so the last row in string path order wins, and null is
     * returned when no item has this action type.
     */
    public static ZMenuItem getMenuItemByActionType(Config config, String actionType) {
        ZMenuItem menuItem = null;
        ContentResolver resolver = config.getContentResolver();
        Uri uri = config.buildUri(ConferenceProvider.BASE_MENU_ITEMS_URI);
        String selection = "menu_items.action_type = ?";
        String[] selectionArgs = {actionType};
        // This is plain string order, so "3.10" sorts before "3.2" and would lose to it.
        String sortBy = "path ASC";
        Cursor cursor = resolver.query(uri, ConferenceProvider.BASE_MENU_ITEMS_PROJECTION, selection, selectionArgs, sortBy);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            menuItem = createFromCursor(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return menuItem;
    }

    /**
     * Takes level 1 and 2 items whose path begins with the characters "12"; there is no selection
     * argument, so the pattern sits in the SQL text and null is passed for the arguments.
     */
    public static ArrayList<ZMenuItem> getMenuItemsForDrawer(Context context, long conferenceId) {
        Config config = new Config(context, conferenceId);
        ArrayList<ZMenuItem> menuItems = new ArrayList<ZMenuItem>();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = config.buildUri(ConferenceProvider.BASE_MENU_ITEMS_URI);
        String selection = "menu_items.level IN (1,2) AND menu_items.path LIKE '12%'";
        String sortBy = "path ASC";
        Cursor cursor = resolver.query(uri, ConferenceProvider.BASE_MENU_ITEMS_PROJECTION, selection, null, sortBy);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            menuItems.add(createFromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return menuItems;
    }

    /**
     * The dashboard tree is rooted at "9", or at "3" in the exhibitor app, which is the root that
     * recreateExhibitorMenuItems writes.
     */
    public static ArrayList<ZMenuItem> getDashboardMenuItems(Context context, long conferenceId, int level) {
        Config config = new Config(context, conferenceId);
        ArrayList<ZMenuItem> menuItems = new ArrayList<ZMenuItem>();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = config.buildUri(ConferenceProvider.BASE_MENU_ITEMS_URI);
        // The pattern has no dot after the root, so it matches any path whose text begins with
        // that digit.
        String path = "9%";
        if (config.isExhibitorApp()) {
            path = "3%";
        }
        String selection = "menu_items.level = ? AND menu_items.path LIKE ?";
        String[] selectionArgs = {Integer.toString(level), path};
        String sortBy = "path ASC";
        Cursor cursor = resolver.query(uri, ConferenceProvider.BASE_MENU_ITEMS_PROJECTION, selection, selectionArgs, sortBy);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            menuItems.add(createFromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return menuItems;
    }

    /**
     * Returns null when no row has this _id; if several matched, the last in path order would be
     * kept.
     */
    public static ZMenuItem getMenuItemById(Context context, long conferenceId, long id) {
        Config config = new Config(context, conferenceId);
        ZMenuItem menuItem = null;
        ContentResolver resolver = context.getContentResolver();
        Uri uri = config.buildUri(ConferenceProvider.BASE_MENU_ITEMS_URI);
        String selection = "menu_items._id = ?";
        String[] selectionArgs = {Long.toString(id)};
        String sortBy = "path ASC";
        Cursor cursor = resolver.query(uri, ConferenceProvider.BASE_MENU_ITEMS_PROJECTION, selection, selectionArgs, sortBy);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            menuItem = createFromCursor(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return menuItem;
    }

    /**
     * Every static reader builds its items here, so parameters are always parsed as part of
     * reading a row.
     */
    public static ZMenuItem createFromCursor(Cursor cursor) {
        ZMenuItem item = new ZMenuItem();
        item.initFromCursor(cursor);
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a HashMap of
        // String to String rather than a raw map.
        Type typeToken = new TypeToken<HashMap<String, String>>(){}.getType();
        HashMap<String, String> hashParameters = new Gson().fromJson(item.getParametersJson(), typeToken);
        item.setParameters(hashParameters);
        return item;
    }

    /**
     * Writes a fixed exhibitor menu under root "3": Leads, QR Scanner, Messages, Add a Lead and My
     * QR Code at 3.1 to 3.5, with Inbox, Sent and Archive under Messages at 3.3.1 to 3.3.3.
     */
    public static void recreateExhibitorMenuItems(Config config) throws Exception {
        ContentResolver resolver = config.getContentResolver();
        List<MenuItemDTO> menuItems = new ArrayList<MenuItemDTO>();
        MenuItemDTO leadsItem = new MenuItemDTO();
        leadsItem.path = "3.1";
        leadsItem.actionType = "LEADS_VIEW";
        leadsItem.i18nLabel = "Leads";
        // Every entry here uses the literal key "none" and relies on its English label.
        leadsItem.i18nKey = "none";
        menuItems.add(leadsItem);
        MenuItemDTO qrScannerItem = new MenuItemDTO();
        qrScannerItem.path = "3.2";
        qrScannerItem.actionType = "QR_SCANNER_VIEW";
        qrScannerItem.i18nLabel = "QR Scanner";
        qrScannerItem.i18nKey = "none";
        menuItems.add(qrScannerItem);
        MenuItemDTO messagesItem = new MenuItemDTO();
        messagesItem.path = "3.3";
        messagesItem.actionType = "MESSAGES_VIEW";
        messagesItem.i18nLabel = "Messages";
        messagesItem.i18nKey = "none";
        menuItems.add(messagesItem);
        MenuItemDTO inboxItem = new MenuItemDTO();
        inboxItem.path = "3.3.1";
        inboxItem.actionType = "MESSAGES_INBOX_VIEW";
        inboxItem.i18nLabel = "Inbox";
        inboxItem.i18nKey = "none";
        menuItems.add(inboxItem);
        MenuItemDTO sentItem = new MenuItemDTO();
        sentItem.path = "3.3.2";
        sentItem.actionType = "MESSAGES_SENT_VIEW";
        sentItem.i18nLabel = "Sent";
        sentItem.i18nKey = "none";
        menuItems.add(sentItem);
        MenuItemDTO archiveItem = new MenuItemDTO();
        archiveItem.path = "3.3.3";
        archiveItem.actionType = "MESSAGES_ARCHIVE_VIEW";
        archiveItem.i18nLabel = "Archive";
        archiveItem.i18nKey = "none";
        menuItems.add(archiveItem);
        MenuItemDTO addLeadItem = new MenuItemDTO();
        addLeadItem.path = "3.4";
        addLeadItem.actionType = "ADD_LEAD_VIEW";
        addLeadItem.i18nLabel = "Add a Lead";
        addLeadItem.i18nKey = "none";
        menuItems.add(addLeadItem);
        MenuItemDTO myQrCodeItem = new MenuItemDTO();
        myQrCodeItem.path = "3.5";
        myQrCodeItem.actionType = "MY_QR_CODE_VIEW";
        myQrCodeItem.i18nLabel = "My Exhibitor QR Code";
        myQrCodeItem.i18nKey = "none";
        menuItems.add(myQrCodeItem);
        // MenuItemHandler turns the DTO list into provider operations; the batch runs only if it
        // produced any.
        MenuItemHandler handler = new MenuItemHandler(config);
        ArrayList<ContentProviderOperation> ops = handler.parse(menuItems);
        if (!ops.isEmpty()) {
            // The batch is sent to a fixed authority string rather than one taken from Config.
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
        }
        // Observers of the base menu items URI are notified even when no operation ran.
        resolver.notifyChange(ConferenceProvider.BASE_MENU_ITEMS_URI, null, false);
    }

    /**
     * Same write and notify steps as recreateExhibitorMenuItems, but with caller-supplied DTOs;
     * any failure from the handler or applyBatch propagates.
     */
    public static void recreate(Config config, List<MenuItemDTO> menuItems) throws Exception {
        ContentResolver resolver = config.getContentResolver();
        MenuItemHandler handler = new MenuItemHandler(config);
        ArrayList<ContentProviderOperation> ops = handler.parse(menuItems);
        if (!ops.isEmpty()) {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
        }
        resolver.notifyChange(ConferenceProvider.BASE_MENU_ITEMS_URI, null, false);
    }

    /**
     * Maps an action type to the content URI that lists its data; types with no list source, such
     * as MAPS_VIEW, DISCOVER_VIEW, MESSAGES_VIEW and QR_SCANNER_VIEW, return null.
     */
    public static Uri getBaseUri(String actionType) {
        if (actionType.equals("EVENTS_VIEW")) {
            return ConferenceProvider.PARENT_SESSIONS_URI;
        }
        else if (actionType.equals("SCHEDULE_VIEW")) {
            return ConferenceProvider.SCHEDULE_URI;
        }
        else if (actionType.equals("USERS_VIEW")) {
            return ConferenceProvider.ATTENDEES_URI;
        }
        else if (actionType.equals("MY_CONTACTS_VIEW")) {
            return ConferenceProvider.MY_CONTACTS_URI;
        }
        else if (actionType.equals("EXHIBITORS_VIEW")) {
            return ConferenceProvider.EXHIBITORS_URI;
        }
        else if (actionType.equals("SPONSORS_VIEW")) {
            return ConferenceProvider.SPONSORS_URI;
        }
        else if (actionType.equals("MY_EXHIBITORS_VIEW")) {
            return ConferenceProvider.MY_EXHIBITORS_URI;
        }
        else if (actionType.equals("DISCOVER_USERS_VIEW")) {
            return ConferenceProvider.DISCOVER_USERS_URI;
        }
        else if (actionType.equals("DISCOVER_EVENTS_VIEW")) {
            return ConferenceProvider.DISCOVER_SESSIONS_URI;
        }
        else if (actionType.equals("DISCOVER_EXHIBITORS_VIEW")) {
            return ConferenceProvider.DISCOVER_EXHIBITORS_URI;
        }
        else if (actionType.equals("CHATTER_VIEW")) {
            return ConferenceProvider.CHATTER_URI;
        }
        else if (actionType.equals("CHECK_IN_VIEW")) {
            return ConferenceProvider.CHECK_INS_URI;
        }
        else if (actionType.equals("MESSAGES_INBOX_VIEW")) {
            return ConferenceProvider.INBOX_URI;
        }
        else if (actionType.equals("MESSAGES_SENT_VIEW")) {
            return ConferenceProvider.SENT_URI;
        }
        else if (actionType.equals("MESSAGES_ARCHIVE_VIEW")) {
            return ConferenceProvider.ARCHIVED_URI;
        }
        else if (actionType.equals("MEETINGS_VIEW")) {
            return ConferenceProvider.MEETINGS_URI;
        }
        else if (actionType.equals("LEADS_VIEW")) {
            return ConferenceProvider.LEADS_URI;
        }
        else {
            return null;
        }
    }

    /**
     * Returns a path-like name for each known action type; the three discover views differ only by
     * the item_key_id query value, and unlisted types such as LEADS_VIEW give null.
     */
    public String getScreenName() {
        if (getActionType().equals("EVENTS_VIEW")) {
            return "/event";
        }
        else if (getActionType().equals("SCHEDULE_VIEW")) {
            return "/event/rsvp";
        }
        else if (getActionType().equals("USERS_VIEW")) {
            return "/user";
        }
        else if (getActionType().equals("MY_CONTACTS_VIEW")) {
            return "/role/contacts";
        }
        else if (getActionType().equals("EXHIBITORS_VIEW")) {
            return "/exhibitor/exhibitor";
        }
        else if (getActionType().equals("SPONSORS_VIEW")) {
            return "/exhibitor/sponsor";
        }
        else if (getActionType().equals("MY_EXHIBITORS_VIEW")) {
            return "/role/exhibitors";
        }
        else if (getActionType().equals("DISCOVER_VIEW")) {
            return "/tag/match";
        }
        else if (getActionType().equals("DISCOVER_USERS_VIEW")) {
            return "/tag/match?item_key_id=1";
        }
        else if (getActionType().equals("DISCOVER_EVENTS_VIEW")) {
            return "/tag/match?item_key_id=9";
        }
        else if (getActionType().equals("DISCOVER_EXHIBITORS_VIEW")) {
            return "/tag/match?item_key_id=11";
        }
        else if (getActionType().equals("CHATTER_VIEW")) {
            return "/check_in/chatter";
        }
        else if (getActionType().equals("CHECK_IN_VIEW")) {
            return "/check_in/check_in";
        }
        else if (getActionType().equals("MESSAGES_VIEW")) {
            return "/message";
        }
        else if (getActionType().equals("MESSAGES_INBOX_VIEW")) {
            return "/message/inbox";
        }
        else if (getActionType().equals("MESSAGES_SENT_VIEW")) {
            return "/message/sent";
        }
        else if (getActionType().equals("MESSAGES_ARCHIVE_VIEW")) {
            return "/message/archive";
        }
        else if (getActionType().equals("MEETINGS_VIEW")) {
            return "/meeting";
        }
        else if (getActionType().equals("MAPS_VIEW")) {
            return "/map";
        }
        else if (getActionType().equals("QR_SCANNER_VIEW")) {
            return "/qrscanner";
        }
        else if (getActionType().equals("MY_CONFERENCE_VIEW")) {
            return "/my_conference";
        }
        else {
            return null;
        }
    }

    /**
     * Reads the last recorded sync time for SyncMenuItemsJob and runs the job only when
     * DateUtils.compare returns exactly 1; any other result skips it.
     */
    public static void sync(Config config, String updated) throws Exception {
        String lastUpdated = ZSyncResult.getLastUpdatedRecordTime(config, SyncMenuItemsJob.class);
        if (DateUtils.compare(updated, lastUpdated) == 1) {
            new SyncMenuItemsJob(config).execute();
        }
    }

    /**
     * Only ACCOUNT_SETTINGS hides its children; every other action type shows them.
     */
    public boolean showChildren() {
        return !getActionType().equals("ACCOUNT_SETTINGS");
    }

    /**
     * Passes true, so the query always runs and showChildren is not consulted.
     */
    public ArrayList<ZMenuItem> children(Config config) {
        return children(config, true);
    }

    public ArrayList<ZMenuItem> children(Config config, boolean childrenViewable) {
        // The OR means showChildren matters only when childrenViewable is false, and then null,
        // not an empty list, is returned for ACCOUNT_SETTINGS.
        if (childrenViewable || showChildren()) {
            // Children are the items one level deeper under this item's own path, with
            // authentication-only items dropped for anonymous users.
            return getMenuItems(config.getContext(), config.getConferenceId(), getPath(), getLevel() + 1,
                    config.isAnonymousUser());
        }
        else {
            return null;
        }
    }

}
