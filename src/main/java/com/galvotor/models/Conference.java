/*
 * Adds sort options, cached conference days, local lookups and a remote fetch to the conference
 * model. The find methods query GalvotorProvider's base conferences URI with a selection and fill
 * one Conference from the cursor. createOrUpdate writes DTOs as a batch on the GalvotorProvider
 * authority. getConferenceFromAppIdWithError builds a SimpleConfiguration from the configured
 * endpoint, the user agent and an optional user token, then asks ConferenceService for the
 * conference by app id; getConferenceFromAppId wraps it, logging any failure and returning null.
 * mDays stays null until setDays or getConferenceDayForToday fills it.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.config.SimpleConfiguration;
import com.galvotor.api.dto.ConferenceDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.services.ConferenceService;
import com.galvotor.beanhandlers.ConferenceHandler;
import com.galvotor.config.AppInfo;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.jobs.SyncCurrentConferenceJob;
import com.galvotor.models.gen.BaseConference;
import com.galvotor.util.DateUtils;
import com.galvotor.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Conference extends BaseConference
{
    private static final String TAG = "Conference";

    public static final String CLOSED_STATE = "closed";
    /**
     * Entries are indexed in step with getSortDisplayOptions: index 0 sorts by start date with the
     * newest first, index 1 by name ignoring case.
     */
    public static final ArrayList<String> SORT_OPTIONS = new ArrayList<String>();

    private List<ConferenceDay> mDays;

    static
    {
        // date() keeps only the date part, so conferences starting on the same day tie on this
        // key.
        SORT_OPTIONS.add("date(conferences.start) DESC");
        SORT_OPTIONS.add("UPPER(conferences.name) ASC");
    }

    /**
     * The labels come in the same order as SORT_OPTIONS, so a new option needs an entry at the
     * same index in both.
     */
    public static String[] getSortDisplayOptions(Config syncConfig)
    {
        return new String[] { syncConfig.t(R.string.conference_start),
                              syncConfig.t(R.string.conference_name) };
    }

    public List<ConferenceDay> getDays() {
		return mDays;
	}

	public void setDays(ArrayList<ConferenceDay> days) {
		mDays = days;
	}

    public String getFriendlyTimezone()
    {
        return DateUtils.friendlyTimeZone(getTimezone());
    }


    /* PERSISTENCE */

    public static void createOrUpdate(Config syncConfig, List<ConferenceDTO> conferences) throws Exception
    {
        ContentResolver resolver = syncConfig.getContext().getContentResolver();
        ConferenceHandler handler = new ConferenceHandler(syncConfig);
        // The handler turns the DTOs into operations for the GalvotorProvider batch below.
        ArrayList<ContentProviderOperation> ops = handler.parse(conferences);

        // Unlike the other models, the batch is applied even when empty, and it goes to the
        // GalvotorProvider authority rather than ConferenceProvider.
        resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.GalvotorProvider", ops);
        resolver.notifyChange(GalvotorProvider.BASE_CONFERENCES_URI, null, false);
    }

    /**
     * Any exception from the write is logged and swallowed, so the caller cannot tell whether it
     * failed.
     */
    public static void createOrUpdate(Config syncConfig, ConferenceDTO conference)
    {
        List<ConferenceDTO> conferences = new ArrayList<ConferenceDTO>();
        conferences.add(conference);

        try
        {
            createOrUpdate(syncConfig, conferences);
        } catch (Exception ex)
        {
            Log.e(TAG, ex.toString(), ex);
        }
    }


    /* FACTORY METHODS */

    public static Conference find(Context context, String selection, String[] selectionArgs)
    {
        Conference conference = null;
        ContentResolver resolver = context.getContentResolver();
        // The base URI is used directly, without config.buildUri, unlike the ConferenceProvider
        // queries elsewhere in the models.
        Cursor cursor = resolver.query(GalvotorProvider.BASE_CONFERENCES_URI,
                                       GalvotorProvider.BASE_CONFERENCES_PROJECTION,
                                       selection, selectionArgs, null);

        // If no row matches, the result is an empty Conference rather than null.
        conference = Conference.createFromCursor(cursor);
        cursor.close();

        return conference;
    }

    public static Conference findById(Context context, long id)
    {
        String selection = "conferences._id = ?";
        String[] selectionArgs = { Long.toString(id) };

        return find(context, selection, selectionArgs);
    }

    public static Conference findBySubdomain(Context context, String subdomain)
    {
        String selection = "conferences.subdomain = ?";

        String[] selectionArgs = { subdomain };

        return find(context, selection, selectionArgs);
    }

    /**
     * Every row is loaded into the same object, so the last row wins. The cursor is not closed
     * here; find closes it.
     */
    public static Conference createFromCursor(Cursor cursor)
    {
        Conference conference = new Conference();

        cursor.moveToFirst();

        while (!cursor.isAfterLast())
        {
            conference.initFromCursor(cursor);

            cursor.moveToNext();
        }

        return conference;
    }

    public static ConferenceDTO getConferenceFromAppId(UserDTO user, Context context)
    {
        // Passes a fixed app id string to the general overload.
        return Conference.getConferenceFromAppId("com.galvotor.aapsam2014", user, context);
    }

    public static ConferenceDTO getConferenceFromAppId(String appId, UserDTO user, Context context)
    {
        ConferenceDTO conference = null;
        try
        {
            conference = Conference.getConferenceFromAppIdWithError(appId, user, context);
        } catch (Exception ex)
        {
            // Failures are logged only at verbose level, and the caller sees null.
            Log.v(TAG, ex.toString(), ex);
        }

        return conference;
    }

    public static ConferenceDTO getConferenceFromAppIdWithError(String appId, UserDTO user, Context context)
    {
        // The endpoint comes from Config.getEndpoint, which is given the portal address as its
        // argument.
        String endpoint = new Config(context).getEndpoint("https://portal.eventhost.example");
        AppInfo info = new AppInfo(context);
        SimpleConfiguration config = new SimpleConfiguration();

        config.setEndpoint(endpoint);
        config.setUserAgent(info.getUserAgent());

        // Without a user the request carries no token.
        if (user != null)
        {
            config.setToken(user.token);
        }

        Galvotor client = Galvotor.getInstance(config);
        ConferenceService service = client.getConferenceService();

        // The method declares no checked exceptions, so only unchecked ones propagate to the
        // caller.
        return service.member(appId);
    }

    /**
     * <p>
     *     Reloads the conference days and returns the one that is today in the conference's
     *     timezone.
     * </p>
     *
     * @param context {@link Context} used to query the days
     * @return today's {@link ConferenceDay}, or null if none matches
     */
    public ConferenceDay getConferenceDayForToday(Context context)
    {
        ConferenceDay conferenceDay = null;

        // Each call queries the provider again and replaces the cached mDays list.
        mDays = ConferenceDay.getDays(context, getId());
        for (ConferenceDay day : mDays)
        {
            // getDays sorts by day ascending, so the first day whose "yyyy-MM-dd" value is today
            // in the conference timezone is returned.
            if (DateUtils.isToday("yyyy-MM-dd", day.getDay(), this.getTimezone()))
            {
                conferenceDay = day;
                break;
            }
        }

        return conferenceDay;
    }


    // Syncs only when the given update time is newer than the last synced record
    public static void syncCurrentConference(Config config, String updated) throws Exception
    {
        String lastUpdated = ZSyncResult.getLastUpdatedRecordTime(config,
                SyncCurrentConferenceJob.class);

        if (DateUtils.compare(updated, lastUpdated) == 1)
        {
            SyncCurrentConferenceJob job = new SyncCurrentConferenceJob(config);

            job.execute();
        }
    }

}
