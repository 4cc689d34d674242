/*
 * Model for surveys in ConferenceProvider, covering bulk writes from DTOs, deletes by id and a
 * sync gate. Writes and deletes become ContentProviderOperation lists applied as one batch, and
 * none of these paths notifies a URI afterwards. Five public string constants name user and event
 * keys.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.galvotor.api.dto.SurveyDTO;
import com.galvotor.beanhandlers.SurveyHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.jobs.SyncSurveysJob;
import com.galvotor.models.gen.BaseSurvey;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Survey extends BaseSurvey {

    public static final String USER_FULL_NAME = "user_full_name";
    public static final String USER_COMPANY = "user_company";
    public static final String USER_ID = "user_id";
    public static final String EVENT_ID = "event_id";
    public static final String EVENT_TITLE = "event_title";

    public static void recreate(Config config, List<SurveyDTO> surveys) throws Exception {
        Context context = config.getContext();
        ContentResolver resolver = context.getContentResolver();

        SurveyHandler handler = new SurveyHandler(config);

        ArrayList<ContentProviderOperation> ops = handler.parse(surveys);

        // An empty operation list skips applyBatch entirely.
        if (!ops.isEmpty()) {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
        }
    }

    /**
     * Each id yields one delete by _id, so four ids make a batch of four. An empty id list does
     * nothing.
     */
    public static void delete(Config config, List<Long> surveyIds) throws Exception {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (Long id : surveyIds) {
            operations.addAll(getDeleteOperations(config, id));
        }

        if (!operations.isEmpty()) {
            config.getContentResolver()
                    .applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
        }
    }

    public static ArrayList<ContentProviderOperation> getDeleteOperations(Config config, Long id) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        Uri uri = config.buildUri(ConferenceProvider.BASE_SURVEYS_URI);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);

        String selection = "_id = ?";

        String[] selectionArgs = {id.toString()};
        builder.withSelection(selection, selectionArgs);
        operations.add(builder.build());

        return operations;
    }

    public static void sync(Config config, String updated) throws Exception {
        String lastUpdated = ZSyncResult.getLastUpdatedRecordTime(config, SyncSurveysJob.class);

        // Runs a single unpaged SyncSurveysJob. It runs only when DateUtils.compare returns
        // exactly 1 for the given time against the one stored for that job class.
        if (DateUtils.compare(updated, lastUpdated) == 1) {
            SyncSurveysJob job = new SyncSurveysJob(config);
            job.execute();
        }

    }

}
