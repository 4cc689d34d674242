/*
 * Adds user-specific behavior over the generated BaseUser: display strings built from name,
 * position and address fields, lookups and writes through two content providers, and sync gating.
 * Reads of the main account go to GalvotorProvider, while conference-scoped reads and writes go to
 * ConferenceProvider URIs passed through config.buildUri. Writes are turned into
 * ContentProviderOperation batches by UserHandler, applied with applyBatch, and followed by a
 * change notification on the base users URI. The sync methods compare a server timestamp with the
 * last stored record time from ZSyncResult and run the matching SyncJob subclasses only when that
 * comparison returns 1.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galvotor.R;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.beanhandlers.UserHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncMainUserJob;
import com.galvotor.jobs.SyncMyContactsFromNetworkJob;
import com.galvotor.jobs.SyncUsersJob;
import com.galvotor.models.gen.BaseUser;
import com.galvotor.util.DateUtils;
import com.galvotor.util.Log;

import java.util.ArrayList;
import java.util.List;

public class User extends BaseUser {

    /**
     * SQL ORDER BY clauses kept in the same order as the labels from getSortDisplayOptions, so a
     * chosen label position selects its clause. Each "IS NULL" term puts rows that have a value
     * before rows without one, since false sorts before true in ascending order, and last name
     * breaks ties.
     */
    public final static ArrayList<String> SORT_OPTIONS = new ArrayList<String>();
    static {
        SORT_OPTIONS.add("UPPER(users.first_name) ASC");
        SORT_OPTIONS.add("UPPER(users.last_name) ASC");
        SORT_OPTIONS.add("UPPER(users.organization) IS NULL, UPPER(users.organization) ASC, UPPER(users.last_name) ASC");
        SORT_OPTIONS.add("users.updated_on DESC, UPPER(users.last_name) ASC");
        SORT_OPTIONS.add("UPPER(users.state) IS NULL, UPPER(users.state) ASC, UPPER(users.last_name) ASC");
        SORT_OPTIONS.add("UPPER(users.country_code) IS NULL, UPPER(users.country_code) ASC, UPPER(users.last_name) ASC");
    }

    /**
     * Returns six translated labels whose positions match SORT_OPTIONS, so adding a sort needs an
     * entry in both lists at the same index.
     */
    public static String[] getSortDisplayOptions(Config config) {
        return new String[]{config.t(R.string.user_first_name),
                config.t(R.string.user_last_name),
                config.t(R.string.company_one),
                config.t(R.string.item_updated),
                config.t(R.string.address_state),
                config.t(R.string.address_country)
        };
    }

    private static final String TAG = "User";

    private String mEmail;

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    /**
     * Null parts become empty strings, and " at " is added only after a non-empty position: "CTO"
     * and "Acme" give "CTO at Acme", while a null position and "Acme" give "Acme".
     */
    public String getPositionAndOrganization() {
        String result;
        String position = getPosition();
        String companyName = getOrganization();

        if (position == null)
            position = "";
        if (companyName == null)
            companyName = "";

        result = position;
        if (!TextUtils.isEmpty(position))
            result += " at ";
        result += companyName;
        return result;
    }

    public String getAddressLine1() {
        List<String> addressParts = new ArrayList<String>();
        addressParts.add(getStreet());
        addressParts.add(getStreet2());
        return StringUtils.join(addressParts, ", ");
    }

    /**
     * Parts are joined in the order city, state, postal code, country code, with ", " between
     * them.
     */
    public String getAddressLine2() {
        List<String> addressParts = new ArrayList<String>();
        addressParts.add(getCity());
        addressParts.add(getState());
        addressParts.add(getPostalCode());
        addressParts.add(getCountryCode());
        return StringUtils.join(addressParts, ", ");
    }

    /**
     * Falls back to first and last name only when the base value is empty and a first name exists.
     * A null last name counts as empty and trim drops the trailing space, so "Ana" with no last
     * name gives "Ana". With no first name, the base value is returned unchanged, whether empty or
     * null.
     */
    @Override
    public String getFullName() {
        String result = super.getFullName();
        if (TextUtils.isEmpty(result)) {
            if (!TextUtils.isEmpty(getFirstName())) {
                result = getFirstName() + " " + (getLastName() != null ? getLastName() : "");
                result = result.trim();
            }
        }

        return result;
    }

    /**
     * Uses the same parts as getAddressLine2 but leaves out the postal code.
     */
    public String getLocation() {
        List<String> locationParts = new ArrayList<String>();

        locationParts.add(getCity());
        locationParts.add(getState());
        locationParts.add(getCountryCode());

        return StringUtils.join(locationParts, ", ");
    }

    /**
     * This reads from GalvotorProvider with no conference scope, unlike findById. It returns null
     * when no row matches.
     */
    public static User findMainUser(Context context, long userId) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = ContentUris.withAppendedId(GalvotorProvider.BASE_USERS_URI, userId);
        Cursor cursor = cr.query(uri, GalvotorProvider.BASE_USERS_PROJECTION, null, null, null);
        // createFromCursor does not close the cursor, so it is closed here after the user is
        // built.
        User user = createFromCursor(cursor);
        cursor.close();
        return user;
    }

    /**
     * The user is copied from the GalvotorProvider row into the conference set by config. Only the
     * json column of the last row is used. When no row or no json is found, nothing is written.
     */
    public static void copyMainUserToConference(Config config) throws Exception {
        ContentResolver cr = config.getContentResolver();
        Uri uri = ContentUris.withAppendedId(GalvotorProvider.BASE_USERS_URI, config.getUserId());
        Cursor cursor = cr.query(uri, GalvotorProvider.BASE_USERS_PROJECTION, null, null, null);

        String json = null;
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            json = cursor.getString(cursor.getColumnIndex("json"));
            cursor.moveToNext();
        }
        cursor.close();

        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            UserDTO user = gson.fromJson(json, UserDTO.class);

            // The parsed DTO goes through the conference-scoped createOrUpdate, which also
            // notifies observers of the users URI.
            User.createOrUpdate(config, user);
        }
    }

    public static User findById(Config config, long userId) {
        ContentResolver cr = config.getContext().getContentResolver();
        Uri uri = ContentUris.withAppendedId(ConferenceProvider.BASE_USERS_URI, userId);
        // config.buildUri transforms the id URI before the query; findMainUser skips this step.
        uri = config.buildUri(uri);
        Cursor cursor = cr.query(uri, ConferenceProvider.BASE_USERS_PROJECTION, null, null, null);
        User user = createFromCursor(cursor);
        cursor.close();
        return user;
    }

    public static User findByClientId(Config config, String clientId) {
        User user;
        // The client id is first resolved to a UserClient mapping, whose user id is then looked
        // up. A missing mapping gives null without querying users.
        UserClient userClient = UserClient.findByClientId(config, clientId);

        if (userClient != null) {
            user = User.findById(config, userClient.getUserId());
        } else {
            user = null;
        }
        return user;
    }

    /**
     * Walks every row and keeps a User built from the last one, returning null on an empty cursor.
     * It moves the cursor but leaves closing it to the caller.
     */
    public static User createFromCursor(Cursor cursor) {
        User user = null;

        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            user = new User();
            user.initFromCursor(cursor);
            cursor.moveToNext();
        }

        return user;
    }

    /**
     * Collects the _id column of each row from the config-built sync-ids URI, in cursor order; no
     * rows give an empty list.
     */
    public static ArrayList<Long> getUserIdsForSync(Config config) {
        ContentResolver cr = config.getContentResolver();
        ArrayList<Long> ids = new ArrayList<Long>();
        Uri uri = config.buildUri(ConferenceProvider.USER_IDS_FOR_SYNC_URI);
        Cursor cursor = cr.query(uri, null, null, null, null);

        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            ids.add(cursor.getLong(cursor.getColumnIndex("_id")));
            cursor.moveToNext();
        }
        cursor.close();

        return ids;
    }

    /**
     * Tags come from GalvotorProvider rather than the conference store, ordered by name.
     */
    public static ArrayList<Tag> getTags(Context context, Long userId) {
        ArrayList<Tag> tags = new ArrayList<Tag>();
        Uri uri = GalvotorProvider.USERS_TAGS_URI;
        Cursor cursor = context.getContentResolver().query(uri,
                GalvotorProvider.BASE_TAGS_PROJECTION,
                "users._id = ?",
                new String[]{userId.toString()},
                "name ASC");

        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            tags.add(Tag.createFromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        return tags;
    }

    /**
     * Joins the main user's tag names with a bare comma, in the name order that getTags returns.
     */
    public static String getInterestTagsForSync(Config config) {
        String result;

        ArrayList<Tag> tags = getTags(config.getContext(), config.getUserId());
        ArrayList<String> tagNames = new ArrayList<String>();
        for(Tag tag : tags)
            tagNames.add(tag.getName());

        result = StringUtils.join(tagNames, ",");
        Log.v(TAG, "tags = " + result);

        return result;
    }

    /**
     * UserHandler turns the DTO into operations, which are applied as one batch only when there
     * are any. The change notification on the base users URI is sent either way.
     */
    public static void createOrUpdate(Config config, UserDTO user) throws Exception {
        UserHandler userHandler = new UserHandler(config);
        ArrayList<ContentProviderOperation> operations = userHandler.parse(user);

        if (!operations.isEmpty())
            config.getContext().getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);

        config.getContext().getContentResolver().notifyChange(ConferenceProvider.BASE_USERS_URI, null, false);
    }

    /**
     * Same as the single-DTO form, but the operations for all users are applied in a single
     * applyBatch call.
     */
    public static void createOrUpdate(Config config, List<UserDTO> users) throws Exception {
        UserHandler userHandler = new UserHandler(config);
        ArrayList<ContentProviderOperation> operations = userHandler.parse(users);

        if (!operations.isEmpty())
            config.getContext().getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);

        config.getContext().getContentResolver().notifyChange(ConferenceProvider.BASE_USERS_URI, null, false);
    }

    /**
     * The main user is written to GalvotorProvider first and then copied into the conference store
     * only when conferenceId is given. Every exception is logged and swallowed, so a failed
     * conference copy keeps the earlier GalvotorProvider write.
     */
    public static void createOrUpdateMainUser(Context context, UserDTO user, Long conferenceId) {
        // This Config has a null conference id and is used for the GalvotorProvider write. A
        // second Config carrying conferenceId is built later for the copy.
        Config config = new Config(context, null);

        try {
            UserHandler userHandler = new UserHandler(config);
            ArrayList<ContentProviderOperation> operations = userHandler.parse(user);

            if (!operations.isEmpty())
                config.getContext().getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.GalvotorProvider", operations);

            config.getContext().getContentResolver().notifyChange(GalvotorProvider.BASE_USERS_URI, null, false);

            if (conferenceId != null) {
                config = new Config(context, conferenceId);
                User.createOrUpdate(config, user);
            }
        } catch (Exception e) {
            Log.v(TAG, e.toString(), e);
        }
    }

    /**
     * Applies the two deletes from getDeleteOperations in one batch and always notifies, even when
     * nothing matched.
     */
    public static void delete(Config config, Long userId) throws Exception {
        ArrayList<ContentProviderOperation> operations = getDeleteOperations(config, userId);
        ContentResolver cr = config.getContentResolver();

        if (!operations.isEmpty())
            cr.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);

        cr.notifyChange(ConferenceProvider.BASE_USERS_URI, null, false);
    }

    /**
     * Gathers two deletes per id into one batch. Unlike the single-id form, the notification is
     * sent only when the id list is non-empty.
     */
    public static void delete(Config config, List<Long> userIds) throws Exception {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for (Long userId : userIds)
            operations.addAll(getDeleteOperations(config, userId));

        if (!operations.isEmpty()) {
            config.getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
            config.getContentResolver().notifyChange(ConferenceProvider.BASE_USERS_URI, null, false);
        }

    }

    /**
     * Builds a delete for the user row and a delete for its rows in the user-tags table, both on
     * config-built URIs, without applying them. Callers batch them so the user and its tags are
     * removed together.
     */
    public static ArrayList<ContentProviderOperation> getDeleteOperations(Config config, Long userId) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        Uri uri = config.buildUri(ConferenceProvider.BASE_USERS_URI);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
        String selection = "_id = ?";
        String[] selectionArgs = {userId.toString()};
        builder.withSelection(selection, selectionArgs);
        operations.add(builder.build());

        builder = ContentProviderOperation.newDelete(config.buildUri(ConferenceProvider.BASE_USERS_TAGS_URI));
        selection = "user_id = ?";
        String[] deleteUserTagsSelectionArgs = {userId.toString()};
        builder.withSelection(selection, deleteUserTagsSelectionArgs);
        operations.add(builder.build());

        return operations;
    }

    /**
     * Runs only when DateUtils.compare returns 1 for the server time against the time stored for
     * SyncUsersJob. It refreshes the main user first, then requests pages starting at 1 with the
     * same lastUpdatedTime. For example, a zero download count on page 2 skips pages 3 to 5.
     */
    public static void sync(Config config, String serverUpdatedTime) throws Exception {
        String lastUpdatedTime = ZSyncResult.getLastUpdatedRecordTime(config, SyncUsersJob.class);

        if (DateUtils.compare(serverUpdatedTime, lastUpdatedTime) == 1) {
            SyncMainUserJob mainUserSync = new SyncMainUserJob(config);
            mainUserSync.execute();
            // Fetch up to five pages, stopping at the first empty one
            for (int i = 1; i <= 5; i++) {
                SyncJob syncJob = new SyncUsersJob(config, i, lastUpdatedTime);
                syncJob.execute();
                if (syncJob.getDownloadCount() <= 0)
                    break;
            }
        }
    }

    /**
     * Uses the same gate as sync, keyed on the time stored for SyncMyContactsFromNetworkJob, and
     * runs that single job.
     */
    public static void syncMyContacts(Config config, String serverUpdatedTime) throws Exception {
        String lastUpdateTime = ZSyncResult.getLastUpdatedRecordTime(config, SyncMyContactsFromNetworkJob.class);

        if (DateUtils.compare(serverUpdatedTime, lastUpdateTime) == 1) {
            SyncJob syncJob = new SyncMyContactsFromNetworkJob(config);
            syncJob.execute();
        }
    }

    /**
     * Uses the same gate, keyed on the time stored for SyncMainUserJob; sync runs this job too,
     * but without this check.
     */
    public static void syncMainUser(Config config, String serverUpdatedTime) throws Exception {
        String lastUpdateTime = ZSyncResult.getLastUpdatedRecordTime(config, SyncMainUserJob.class);

        if (DateUtils.compare(serverUpdatedTime, lastUpdateTime) == 1) {
            SyncJob syncJob = new SyncMainUserJob(config);
            syncJob.execute();
        }
    }
}
