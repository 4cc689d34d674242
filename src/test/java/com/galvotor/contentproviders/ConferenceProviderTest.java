/*
 * setUp registers the provider under its authority on a fresh conference config. It also adds an
 * account whose user_id data is 7, the id the per-user fixtures link to. Each test inserts its own
 * rows through insert and queries one route. The ids helpers collect the _id column in cursor
 * order and close the cursor, so list equality also checks order.
 */
package com.galvotor.contentproviders;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.TestSupport;
import com.galvotor.config.Config;
import com.galvotor.config.ZAccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The provider's list routes: their joins, derived columns and URI filter parameters, over rows
 * inserted through the base routes.
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceProviderTest {
    /**
     * The signed-in user's id: it is stored as account data in setUp and used as the attendee and
     * recipient in the fixtures.
     */
    private static final long USER_ID = 7;

    private Config mConfig;
    private ContentResolver mResolver;

    @Before
    public void setUp() {
        mConfig = TestSupport.newConferenceConfig();
        ZAccountManager accounts = new ZAccountManager(mConfig.getContext());
        accounts.addAccount("ann@example.com", "secret");
        accounts.setUserData("user_id", Long.toString(USER_ID));
        Robolectric.setupContentProvider(ConferenceProvider.class, ConferenceProvider.AUTHORITY);
        mResolver = mConfig.getContentResolver();
    }

    @Test
    public void sessionsFilterByTrackAndSearchTermsAndJoinTrackAndSchedule() {
        insert(ConferenceProvider.BASE_TRACKS_URI, "_id", 1, "position", 1, "name", "Surgery", "color", "red");
        // Only event 10 passes every filter. Event 11's title lacks knee, 12 has no track, and 13,
        // identical to 10 in track and term, differs only in is_meeting 1. The lowercase term
        // still matches Knee. Event 10 alone is linked to user 7, giving is_my_event 1.
        insertEvent(10, "Knee surgery", 1, null, 0);
        insertEvent(11, "Hip surgery", 1, null, 0);
        insertEvent(12, "Knee therapy", null, null, 0);
        insertEvent(13, "Knee meeting", 1, null, 1);
        insert(ConferenceProvider.BASE_EVENTS_ROLES_USERS_URI, "event_id", 10, "role_id", 1, "user_id", USER_ID);

        Uri uri = mConfig.buildUri(ConferenceProvider.SESSIONS_URI).buildUpon()
                .appendQueryParameter("track_id", "1").appendQueryParameter("terms", "knee").build();
        Cursor cursor = mResolver.query(uri, ConferenceProvider.SESSIONS_PROJECTION, null, null, "events._id");

        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(10, cursor.getLong(cursor.getColumnIndex("_id")));
        assertEquals("Surgery", cursor.getString(cursor.getColumnIndex("track")));
        assertEquals(1, cursor.getInt(cursor.getColumnIndex("is_my_event")));
        cursor.close();
    }

    @Test
    public void parentAndChildSessionsSplitOnParentIdAndHonourLimit() {
        insertEvent(20, "Plenary", null, null, 0);
        insertEvent(21, "Talk A", null, 20L, 0);
        insertEvent(22, "Talk B", null, 20L, 0);

        // Only 20 has no parent_id, so it alone is a parent. Both 21 and 22 are children of 20,
        // but limit=1 keeps just 21 in _id order.
        assertEquals(listOf(20L), ids(ConferenceProvider.PARENT_SESSIONS_URI, ConferenceProvider.SESSIONS_PROJECTION));
        Uri children = mConfig.buildUri(ConferenceProvider.CHILD_SESSIONS_URI).buildUpon()
                .appendQueryParameter("parent_id", "20").appendQueryParameter("limit", "1").build();
        assertEquals(listOf(21L), ids(children, ConferenceProvider.SESSIONS_PROJECTION));
    }

    @Test
    public void sessionsFilterByTagsNeedsEveryTag() {
        insertEvent(30, "Both tags", null, null, 0);
        insertEvent(31, "One tag", null, null, 0);
        insert(ConferenceProvider.BASE_EVENTS_TAGS_URI, "event_id", 30, "tag_id", 3);
        insert(ConferenceProvider.BASE_EVENTS_TAGS_URI, "event_id", 30, "tag_id", 4);
        insert(ConferenceProvider.BASE_EVENTS_TAGS_URI, "event_id", 31, "tag_id", 3);
        insert(ConferenceProvider.BASE_TAGS_URI, "_id", 3, "name", "a");
        insert(ConferenceProvider.BASE_TAGS_URI, "_id", 4, "name", "b");

        // Event 30 has tags 3 and 4, while 31 has only tag 3. With tag_ids 3,4 and tag_ids_count
        // 2, only 30 is returned, so sharing one tag is not enough. ids applies buildUri to this
        // bare route.
        Uri uri = ConferenceProvider.SESSIONS_URI.buildUpon()
                .appendQueryParameter("tag_ids", "3,4").appendQueryParameter("tag_ids_count", "2").build();
        assertEquals(listOf(30L), ids(uri, ConferenceProvider.SESSIONS_PROJECTION));
    }

    @Test
    public void notesGetTheNameOfTheirItemAndFilterByAbout() {
        // Both items have _id 5 and differ only in type_id, so about_type_id decides which one
        // names the note. Filtering on type 4 keeps note 2 with the second item's display value.
        insert(ConferenceProvider.BASE_ITEMS_URI, "_id", 5, "type_id", 2, "display_value", "Ann Lee");
        insert(ConferenceProvider.BASE_ITEMS_URI, "_id", 5, "type_id", 4, "display_value", "Keynote");
        insert(ConferenceProvider.BASE_NOTES_URI, "_id", 1, "updated_on", "2014-01-01T00:00:00Z", "content", "x",
                "about_id", 5, "about_type_id", 2);
        insert(ConferenceProvider.BASE_NOTES_URI, "_id", 2, "updated_on", "2014-01-01T00:00:00Z", "content", "y",
                "about_id", 5, "about_type_id", 4);

        Uri uri = mConfig.buildUri(ConferenceProvider.NOTES_URI).buildUpon()
                .appendQueryParameter("about_id", "5").appendQueryParameter("about_type_id", "4").build();
        Cursor cursor = mResolver.query(uri, ConferenceProvider.NOTES_PROJECTION, null, null, null);

        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Keynote", cursor.getString(cursor.getColumnIndex("about_name")));
        cursor.close();
    }

    @Test
    public void uiSectionsOfATypeAreTheChildrenOfTheSectionOfThatType() {
        // Sections 3 and 2 have parent 1, the Home-type section, and come back in position order,
        // 1 then 2. Section 4 has a type but no parent and is left out.
        insert(ConferenceProvider.BASE_UI_SECTIONS_URI, "_id", 1, "title", "Home", "type", "UiSections::Home", "position", 0);
        insert(ConferenceProvider.BASE_UI_SECTIONS_URI, "_id", 2, "title", "B", "type", "UiSections::Feed", "position", 2,
                "parent_id", 1);
        insert(ConferenceProvider.BASE_UI_SECTIONS_URI, "_id", 3, "title", "A", "type", "UiSections::Game", "position", 1,
                "parent_id", 1);
        insert(ConferenceProvider.BASE_UI_SECTIONS_URI, "_id", 4, "title", "Other", "type", "UiSections::Feed", "position", 0);

        Uri uri = ConferenceProvider.UI_SECTIONS_URI.buildUpon().appendQueryParameter("ui_section_type", "UiSections::Home").build();
        Cursor cursor = mResolver.query(mConfig.buildUri(uri), ConferenceProvider.BASE_UI_SECTIONS_PROJECTION, null, null,
                "position ASC");

        assertEquals(listOf(3L, 2L), ids(cursor));
    }

    @Test
    public void inboxHasOneRowPerMessageAndLeavesArchivedOnes() {
        insert(ConferenceProvider.BASE_USERS_URI, "_id", USER_ID, "first_name", "Ann", "last_name", "Lee", "full_name", "Ann Lee");
        insert(ConferenceProvider.BASE_USERS_URI, "_id", 8, "first_name", "Bo", "last_name", "Ma", "full_name", "Bo Ma");
        // Messages 1, 2 and 3 are in states 1, 0 and 2. The inbox returns 1 and 2, one row each,
        // with from_text and to_text taken from the users rows of sender 8 and recipient 7.
        insertMessage(1, 1);
        insertMessage(2, 0);
        insertMessage(3, 2);

        Cursor cursor = mResolver.query(mConfig.buildUri(ConferenceProvider.INBOX_URI), ConferenceProvider.MESSAGES_PROJECTION,
                null, null, "messages._id");

        cursor.moveToFirst();
        assertEquals("Bo Ma", cursor.getString(cursor.getColumnIndex("from_text")));
        assertEquals("Ann Lee", cursor.getString(cursor.getColumnIndex("to_text")));
        assertEquals(listOf(1L, 2L), ids(cursor));
    }

    @Test
    public void leadsWithoutAnExhibitorIdUseTheConfiguredExhibitor() {
        // Both leads belong to user 8, the id appended to the route. With exhibitor 40 configured,
        // only lead 1 is returned; lead 2, with exhibitor 41, is not.
        mConfig.setExhibitorId(40L);
        insert(ConferenceProvider.BASE_USERS_URI, "_id", 8, "first_name", "Bo", "last_name", "Ma");
        insert(ConferenceProvider.BASE_LEADS_URI, "_id", 1, "user_id", 8, "exhibitor_id", 40, "email", "bo@example.com");
        insert(ConferenceProvider.BASE_LEADS_URI, "_id", 2, "user_id", 8, "exhibitor_id", 41, "email", "other@example.com");

        Cursor cursor = mResolver.query(mConfig.buildUri(Uri.withAppendedPath(ConferenceProvider.LEADS_URI, "8")),
                ConferenceProvider.LEAD_PROJECTION, null, null, null);

        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("bo@example.com", cursor.getString(cursor.getColumnIndex("lead_email")));
        cursor.close();
    }

    @Test
    public void userIdsForSyncAreTheSendersNotStoredYet() {
        // Only user 8 has a users row. The returned ids, 7 and 9, are message 1's recipient and
        // the check-in's user, both absent from users.
        insert(ConferenceProvider.BASE_USERS_URI, "_id", 8, "first_name", "Bo", "last_name", "Ma");
        insert(ConferenceProvider.BASE_CHECK_INS_URI, "_id", 1, "user_id", 9, "display_value", "Hi", "mode_id", 1,
                "updated_on", "2014-01-01T00:00:00Z", "location_id", 1, "location_type_id", 1, "post_to_facebook", 0,
                "post_to_twitter", 0, "post_to_linkedin", 0);
        insertMessage(1, 1);

        assertEquals(listOf(7L, 9L), ids(ConferenceProvider.USER_IDS_FOR_SYNC_URI, null));
    }

    /**
     * Start, finish and updated_on are fixed. A null trackId or parentId goes in as an SQL null
     * through insert.
     */
    private void insertEvent(long id, String title, Integer trackId, Long parentId, int isMeeting) {
        insert(ConferenceProvider.BASE_EVENTS_URI, "_id", id, "title", title, "track_id", trackId, "parent_id", parentId,
                "start", "2014-04-10T09:00:00Z", "finish", "2014-04-10T10:00:00Z", "is_meeting", isMeeting,
                "updated_on", "2014-01-01T00:00:00Z");
    }

    /**
     * Message id from user 8 to the signed-in user (7), in the given state.
     */
    private void insertMessage(long id, int stateId) {
        insert(ConferenceProvider.BASE_MESSAGES_URI, "_id", id, "from_id", 8, "from_type_id", 2, "subject", "Hi",
                "state_id", stateId, "updated_on", "2014-01-01T00:00:00Z");
        insert(ConferenceProvider.BASE_MESSAGE_TO_USERS_URI, "message_id", id, "user_id", USER_ID);
    }

    /**
     * Takes column names and values in alternating order. Each non-null value is stored as its
     * string and a null as a null. An odd-length array throws on the missing last value.
     */
    private void insert(Uri uri, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            values.put((String) columnsAndValues[i], value == null ? null : value.toString());
        }
        mResolver.insert(mConfig.buildUri(uri), values);
    }

    /**
     * Calls buildUri itself, so callers pass the bare route, and sorts by _id.
     */
    private List<Long> ids(Uri uri, String[] projection) {
        return ids(mResolver.query(mConfig.buildUri(uri), projection, null, null, "_id"));
    }

    /**
     * Reads _id from each row in order and then closes the cursor, so callers can't reuse it. An
     * empty cursor gives an empty list.
     */
    private static List<Long> ids(Cursor cursor) {
        List<Long> ids = new ArrayList<Long>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            ids.add(cursor.getLong(cursor.getColumnIndex("_id")));
        }
        cursor.close();
        return ids;
    }

    /**
     * Arrays.asList gives a fixed-size list whose equals compares elements in order, matching the
     * sorted cursors above.
     */
    private static List<Long> listOf(Long... ids) {
        return java.util.Arrays.asList(ids);
    }
}
