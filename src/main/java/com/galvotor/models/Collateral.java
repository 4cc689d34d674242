/*
 * Defines collateral type codes, their plural display labels and a name sort, and writes and
 * deletes collateral rows through ConferenceProvider. CollateralHandler turns DTOs into insert or
 * update operations for a given owner id and owner type. Deletes select rows either by owner
 * (owner_id together with owner_type_id) or by _id. Each write applies its operations as one batch
 * and then notifies observers of BASE_COLLATERAL_URI. createOrUpdate takes the owner type as a
 * String, while the owner delete takes a numeric owner type id.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.net.Uri;

import com.galvotor.api.dto.CollateralDTO;
import com.galvotor.beanhandlers.CollateralHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.gen.BaseCollateral;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Collateral extends BaseCollateral
{
    private static final String TAG = "Collateral";

    /**
     * Type codes that serve as the keys of TYPES.
     */
    public static final String COLLATERAL_TYPE_AUDIO = "audio";
    public static final String COLLATERAL_TYPE_DOCUMENT = "document";
    public static final String COLLATERAL_TYPE_FLASH = "flash";
    public static final String COLLATERAL_TYPE_FLICKR = "flickr";
	public static final String COLLATERAL_TYPE_IFRAME = "iframe";
	public static final String COLLATERAL_TYPE_IMAGE = "image";
    public static final String COLLATERAL_TYPE_LINK = "link";
	public static final String COLLATERAL_TYPE_RAW = "raw";
    public static final String COLLATERAL_TYPE_SONIC = "sonic_foundry";
	public static final String COLLATERAL_TYPE_VIDEO = "video";
    public static final String COLLATERAL_TYPE_YOUTUBE = "youtube";

    /**
     * The list is public, static and mutable, and the static block below fills it once, when the
     * class loads.
     */
    public static final ArrayList<String> SORT_OPTIONS = new ArrayList<String>();
    public static final String[] PROJECTION = new String[] {
        "_id", "name", "media_type",
        "mime_type", "uri", "owner_id",
        "owner_type_id", "type", "thumbnail",
        "value", "meta_json"
    };
    /**
     * Maps each of the eleven type codes to a plural label. Because it is a HashMap, iteration
     * order does not follow insertion order.
     */
    public static final HashMap<String, String> TYPES = new HashMap<String, String>();

    /**
     * Runs once, when the class loads. Both collections stay mutable afterwards, so any change to
     * them is seen by every user.
     */
    static
    {
        TYPES.put(COLLATERAL_TYPE_LINK, "Links");
        TYPES.put(COLLATERAL_TYPE_RAW, "Data");
        TYPES.put(COLLATERAL_TYPE_IFRAME, "IFrames");
        TYPES.put(COLLATERAL_TYPE_FLASH, "Flashes");
        TYPES.put(COLLATERAL_TYPE_AUDIO, "Audio");
        TYPES.put(COLLATERAL_TYPE_SONIC, "Sonic Foundry");
        TYPES.put(COLLATERAL_TYPE_FLICKR, "Flickr");
        TYPES.put(COLLATERAL_TYPE_YOUTUBE, "YouTube Videos");
        TYPES.put(COLLATERAL_TYPE_DOCUMENT, "Documents");
        TYPES.put(COLLATERAL_TYPE_IMAGE, "Images");
        TYPES.put(COLLATERAL_TYPE_VIDEO, "Videos");

        // UPPER makes the sort ignore case, so "apple" comes before "Banana".
        SORT_OPTIONS.add("UPPER(collateral.name) ASC");
    }


    /* PERSISTENCE */

    public static void createOrUpdate(Config syncConfig, long ownerId, String ownerType,
                                      List<CollateralDTO> collateral) throws Exception
    {
        CollateralHandler handler = new CollateralHandler(syncConfig);
        ArrayList<ContentProviderOperation> ops;

        // The operations are scoped to the owner id and owner type that are passed in.
        ops = handler.parse(ownerId, ownerType, collateral);
        ContentResolver resolver = syncConfig.getContext().getContentResolver();

        // An empty batch is skipped, but the notification below is still sent.
        if (!ops.isEmpty())
        {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
        }

        resolver.notifyChange(ConferenceProvider.BASE_COLLATERAL_URI, null, false);
    }

    /**
     * Removes every collateral row of one owner. getDeleteOperations always returns one operation,
     * so the batch always runs.
     */
    public static void delete(Config config, long ownerId, int ownerTypeId) throws Exception
    {
        ArrayList<ContentProviderOperation> operations = getDeleteOperations(config, ownerId, ownerTypeId);
        ContentResolver resolver = config.getContentResolver();

        if (!operations.isEmpty())
        {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
        }

        resolver.notifyChange(ConferenceProvider.BASE_COLLATERAL_URI, null, false);
    }

    /**
     * Matching both columns means a row with the same owner id but a different owner type is left
     * alone. For example, ownerId 42 and ownerTypeId 3 give the arguments {"42", "3"}.
     */
    public static ArrayList<ContentProviderOperation> getDeleteOperations(Config config,
                                                                          long ownerId,
                                                                          int ownerTypeId)
    {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        Uri uri = config.buildUri(ConferenceProvider.BASE_COLLATERAL_URI);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
        String where = "owner_id = ? AND owner_type_id = ?";
        String[] selectionArgs = { String.valueOf(ownerId), String.valueOf(ownerTypeId) };
        builder.withSelection(where, selectionArgs);

        operations.add(builder.build());

        return operations;
    }

    /**
     * An empty id list applies nothing and sends no notification.
     */
    public static void delete(Config config, List<Long> ids) throws Exception
    {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for (Long id : ids)
        {
            // id is a Long and only two arguments are passed, so this call resolves to the _id
            // overload, not the owner overload, which takes (long, int).
            operations.addAll(getDeleteOperations(config, id));
        }

        if (!operations.isEmpty())
        {
            config.getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
            config.getContentResolver().notifyChange(ConferenceProvider.BASE_COLLATERAL_URI, null, false);
        }
    }

    /**
     * Returns a list holding a single delete matched on _id, which delete(Config, List)
     * concatenates with the others into one batch.
     */
    public static ArrayList<ContentProviderOperation> getDeleteOperations(Config config, Long id)
    {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        Uri uri = config.buildUri(ConferenceProvider.BASE_COLLATERAL_URI);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
        String selection = "_id = ?";
        String[] selectionArgs = { id.toString() };
        builder.withSelection(selection, selectionArgs);

        operations.add(builder.build());

        return operations;
    }
}
