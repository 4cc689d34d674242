/*
 * Builds a check-in row from the action's fields, inserts it through the content provider and
 * records the action against that row. A later syncToNetwork call reads the row back by the
 * action's target id, posts it as a CheckInDTO and swaps the local row for the server's response.
 * save() has to run first, because it sets the target id the sync step looks up. Subclasses choose
 * the action type, mode and display value through the protected constructor, as
 * PostToChatterAction does for chatter text.
 */
package com.galvotor.models.actions;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.api.dto.CheckInDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.CheckIn;
import com.galvotor.util.DateUtils;

/**
 * Checks the user in at a location (an event is type 4). The check-in is stored locally first
 * and replaced by the server's copy once it is posted.
 */
public class CheckInAction extends Action
{
    /**
     * Stored as its ordinal in mode_id and turned back into an enum name on sync, so reordering
     * CheckIn.MODES changes what rows already stored mean.
     */
    private CheckIn.MODES mMode;
    private long mLocationId;
    private int mLocationTypeId;
    private String mDisplayValue;

    /**
     * Leaves every field at its default, including a null mMode, which getCheckInContentValues
     * reads through mMode.ordinal() when save() runs.
     */
    public CheckInAction(){}

    public CheckInAction(Config config, long locationId, int locationTypeId)
    {
        // A plain check-in carries an empty display value; text only arrives through the protected
        // constructor.
        this(config, "CHECK_IN", CheckIn.MODES.CHECK_IN, locationId, locationTypeId, "");
    }

    protected CheckInAction(Config config, String type, CheckIn.MODES mode, long locationId, int locationTypeId,
                            String displayValue)
    {
        super(config, type, config.getUserId(), null, null, "SYNC_POST");
        mMode = mode;
        mLocationId = locationId;
        mLocationTypeId = locationTypeId;
        mDisplayValue = displayValue;
    }

    @Override
    public void save()
    {
        Uri uri = getContentResolver().insert(buildUri(ConferenceProvider.BASE_CHECK_INS_URI), getCheckInContentValues());

        // The last segment of the returned URI is taken as the new row's id. When it is empty, no
        // action is stored and no change is announced.
        String checkInId = uri.getLastPathSegment();

        if (!TextUtils.isEmpty(checkInId))
        {
            // syncToNetwork finds the check-in again through getTargetId(), so the id is set here,
            // ahead of super.save().
            setTargetId(Long.parseLong(checkInId));
            super.save();

            // The false flag tells the resolver not to request a sync-adapter sync for this
            // change, while observers of the check-ins URI are still notified.
            getContentResolver().notifyChange(ConferenceProvider.BASE_CHECK_INS_URI, null, false);
        }
    }

    public ContentValues getCheckInContentValues()
    {
        ContentValues values = new ContentValues();

        // use the current timestamp as the local record's id
        values.put("_id", System.currentTimeMillis());

        values.put("user_id", getConfig().getUserId());
        values.put("display_value", mDisplayValue);
        values.put("mode_id", mMode.ordinal());
        values.put("updated_on", DateUtils.getCurrentTime());
        values.put("location_id", mLocationId);
        values.put("location_type_id", mLocationTypeId);
        // The social flags always start false, so the posted DTO carries false for each unless the
        // stored row is changed before sync.
        values.put("post_to_facebook", false);
        values.put("post_to_twitter", false);
        values.put("post_to_linkedin", false);
        return values;
    }

    public static void createInBackground(Config config, long locationId, int locationTypeId)
    {
        CheckInAction action = new CheckInAction(config, locationId, locationTypeId);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        CheckIn checkIn = CheckIn.findById(getConfig(), getTargetId());

        // findById gives a blank check-in when the local row is gone; then nothing is posted
        if (checkIn.getId() == getTargetId())
        {
            CheckInDTO form = new CheckInDTO();
            // mode_id holds the ordinal written by getCheckInContentValues, so it indexes
            // MODES.values() directly: a row saved with MODES.CHATTER posts the name "CHATTER".
            form.mode = CheckIn.MODES.values()[(int) checkIn.getModeId()].name();
            form.displayValue = checkIn.getDisplayValue();
            form.locationId = checkIn.getLocationId();
            form.locationType = checkIn.getLocationType();
            form.postToFacebook = checkIn.isPostToFacebook();
            form.postToTwitter = checkIn.isPostToTwitter();
            form.postToLinkedin = checkIn.isPostToLinkedin();

            CheckInDTO response = getClient().getService().createCheckIn(form).body();

            // The row keyed by the local timestamp id is removed before the server copy is
            // written, so the two do not sit side by side.
            CheckIn.delete(getConfig(), checkIn.getId());
            CheckIn.createOrUpdate(getConfig(), response);
        }

        // Runs whether or not a check-in was posted, so an action whose row has gone away still
        // completes.
        super.syncToNetwork();
    }

}
