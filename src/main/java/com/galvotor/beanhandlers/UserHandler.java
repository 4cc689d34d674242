/*
 * Converts user DTOs into operations that insert the user row, replace the user's tags and, when a
 * conference id is set, add client and item rows. getContentValues builds the row from the DTO's
 * own fields, a composed full name and a JSON copy of the whole DTO. It then merges in columns
 * from WebLinkHandler, PhoneHandler and AddressHandler. The presence of a conference id in the
 * sync config decides both the target URI and whether the conference-only handlers run.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galvotor.api.dto.EmployeeDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.db.GalvotorDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserHandler extends BaseHandler {

    private final static String TAG = "UserHandler";

    private boolean mUseGalvotorProvider = false;

    public UserHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Without a conference id, users go to the GalvotorProvider table; otherwise to the
     * conference-scoped one. UserTagHandler uses the same rule, so tags land beside their user.
     */
    public Uri getUri() {
        if (getSyncConfig().getConferenceId() == null) {
            return GalvotorProvider.BASE_USERS_URI;
        }

        return buildUri(ConferenceProvider.BASE_USERS_URI);
    }

    public ArrayList<ContentProviderOperation> parse(final List<UserDTO> users) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Long mainUserId = getSyncConfig().getUserId();

        for (final UserDTO user : users) {
            // The user whose id matches the sync config's user id is left out of the batch.
            if (user.id != mainUserId) { // skip the main user
                operations.addAll(parse(user));
            }
        }

        return operations;
    }

    /**
     * The operations go in a fixed order: the user insert first, then UserTagHandler's delete and
     * inserts for the same user, then, only with a conference id, the client rows and the item
     * entry.
     */
    public ArrayList<ContentProviderOperation> parse(final UserDTO user) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        ContentValues userValues = getContentValues(user);

        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(getUri());
        builder.withValues(userValues);
        operations.add(builder.build());

        UserTagHandler userTagHandler = new UserTagHandler(getSyncConfig());
        operations.addAll(userTagHandler.parse(user));

        if (getSyncConfig().getConferenceId() != null) {
            UserClientHandler userClientHandler = new UserClientHandler(getSyncConfig());
            operations.addAll(userClientHandler.parse(user));

            ItemHandler itemHandler = new ItemHandler(getSyncConfig());
            // The item label reuses the full_name already computed in userValues, so it matches
            // the user row.
            operations.addAll(itemHandler.parse(user.id, userValues.getAsString("full_name"), GalvotorDatabase.TYPE_USER));
        }

        return operations;
    }

    public ContentValues getContentValues(UserDTO user) {
        final ContentValues values = new ContentValues();

        values.put("_id", user.id);
        values.put("first_name", user.firstName);

        String lastName = user.lastName;

        // A null or empty last name is stored as "" rather than NULL.
        if (TextUtils.isEmpty(lastName)) {
            lastName = "";
        }

        values.put("last_name", lastName);
        values.put("salutation", user.salutation);
        values.put("suffix", user.suffix);

        // Example: salutation "Dr", first name "Ana", last name "Lee" and suffix "PhD" give "Dr
        // Ana Lee, PhD". With only the first name "Ana", the result is "Ana".
        StringBuilder fullName = new StringBuilder();

        if (!TextUtils.isEmpty(user.salutation)) {
            fullName.append(user.salutation);
            fullName.append(" ");
        }

        fullName.append(user.firstName);

        if (!TextUtils.isEmpty(lastName)) {
            fullName.append(" ");
            fullName.append(lastName);
        }

        if (!TextUtils.isEmpty(user.suffix)) {
            fullName.append(", ");
            fullName.append(user.suffix);
        }

        values.put("full_name", fullName.toString());

        EmployeeDTO employee = user.employee;

        // Without employee data, position and organization are written as NULL.
        if (employee == null) {
            values.putNull("position");
            values.putNull("organization");
        } else {
            values.put("position", employee.position);
            values.put("organization", employee.organization);
        }

        values.put("current_state", user.currentState);

        values.put("updated_on", user.updatedOn);
        // user.icon must be non-null, because its uri is read directly.
        values.put("icon_uri", user.icon.uri);
        values.put("bio", user.content);

        Gson userGson = new Gson();
        // The whole DTO is serialised into the json column, so fields that have no column of their
        // own are still kept on the row.
        values.put("json", userGson.toJson(user));

        ContentValues webLinkValues = WebLinkHandler.getContentValues(user.webLinks);
        // putAll overwrites any keys already in values. PhoneHandler always sets its three
        // columns, while WebLinkHandler adds nothing when the links are null.
        values.putAll(webLinkValues);

        ContentValues phoneValues = PhoneHandler.getContentValues(user.phones);
        values.putAll(phoneValues);

        ContentValues addressValues = AddressHandler.getContentValues(user.addresses);
        values.putAll(addressValues);

        return values;
    }
}
