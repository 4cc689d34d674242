package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;

import com.galvotor.api.dto.AccountTagDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.jobs.SyncAccountTagsJob;
import com.galvotor.models.gen.BaseConferenceTag;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Links between a conference and account tags. The static helpers build and apply the provider
 * batch that replaces a conference's whole tag set.
 */
public class ConferenceTag extends BaseConferenceTag {
    private static final String TAG = "ConferenceTag";

    /**
     * Returns the list of operations needed to sync the supplied account tags with the provider
     *
     * @param context       The current context
     * @param conferenceId  The current conference's ID
     * @param accountTags   The list of tags to sync
     * @return              The list of operations
     */
    public static ArrayList<ContentProviderOperation> getUpdateOperations( Context context, long conferenceId, List<AccountTagDTO> accountTags ) {
        ArrayList<ContentProviderOperation> operations  = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation.Builder    builder;

        // This delete must stay first so the batch replaces every link for the conference instead
        // of adding to it. With null or empty accountTags, the result is only this delete, which
        // clears all links.
        builder = ContentProviderOperation.newDelete( GalvotorProvider.BASE_CONFERENCES_TAGS_URI );
        builder.withSelection( "conference_id = ?", new String[]{ Long.toString( conferenceId ) } );
        operations.add( builder.build() );

        if ( accountTags != null && !accountTags.isEmpty() ) {
            for ( AccountTagDTO accountTag : accountTags ) {
                // The tag's own operations are queued before the link row that stores
                // accountTag.tag.id, so within the batch the tag is written first.
                operations.addAll( Tag.getContentProviderOperations( GalvotorProvider.BASE_TAGS_URI, accountTag.tag ));

                builder = ContentProviderOperation.newInsert( GalvotorProvider.BASE_CONFERENCES_TAGS_URI );
                builder.withValue( "conference_id", conferenceId );
                builder.withValue( "tag_id", accountTag.tag.id );
                builder.withValue( "item_key_id", accountTag.itemKeyId );
                operations.add( builder.build() );
            }
        }

        return operations;
    }

    /**
     * Updates tags associated with the supplied conference
     *
     * @param context       The current context
     * @param conferenceId  The current conference's ID
     * @param accountTags   The list of tags to sync
     * @throws   Exception  If there's an error updating
     */
    public static void update( Context context, long conferenceId, List<AccountTagDTO> accountTags ) throws Exception {
        ArrayList<ContentProviderOperation> operations  = new ArrayList<ContentProviderOperation>();
        ContentResolver                     resolver;

        operations.addAll( getUpdateOperations( context, conferenceId, accountTags ));
        resolver = context.getContentResolver();

        // getUpdateOperations always supplies at least the delete, so this batch runs on every
        // call.
        if ( !operations.isEmpty()) {
            resolver.applyBatch( "com.galvotor.aapsam2014.contentproviders.GalvotorProvider", operations );
        }

        // Both notifications fire after the batch on every call, so conference and tag observers
        // always re-query.
        resolver.notifyChange( GalvotorProvider.BASE_CONFERENCES_URI, null, false );
        resolver.notifyChange( GalvotorProvider.BASE_TAGS_URI,        null, false );
    }

    /**
     * Sync the conference's account tags
     *
     * @param   config         The current config
     * @param   conferenceTime The last updated time for the conferences being synced
     * @throws  Exception      If there's an error syncing conferences' tags
     */
    public static void sync( Config config, String conferenceTime ) throws Exception {
        String              tagTime;
        SyncAccountTagsJob  tagJob;

        tagTime = ZSyncResult.getLastUpdatedRecordTime( config, SyncAccountTagsJob.class );

        // The job runs only when DateUtils.compare returns exactly 1 for the conference time
        // against the last recorded tag sync time. Any other result skips it.
        if ( DateUtils.compare( conferenceTime, tagTime ) == 1 ) {
            tagJob = new SyncAccountTagsJob( config );
            tagJob.execute();
        }
    }
}
