/*
 * Loads an event's participants off the main thread through the support AsyncTaskLoader:
 * Event.findParticipants reads them and EventParticipant.sort orders them. The last result is kept
 * in mData, so a restarted loader hands it back without querying again, and a reset drops it.
 */
package com.galvotor.loaders;

import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.config.Config;
import com.galvotor.models.Event;
import com.galvotor.models.EventParticipant;

import java.util.List;

/**
 * Loads the participants of one event (a meeting), sorted by state as Event.setParticipants sorts
 * them.
 */
public class EventParticipantListLoader extends AsyncTaskLoader<List<EventParticipant>> {
    private Config mConfig;
    private Long mEventId;
    private List<EventParticipant> mData;

    public EventParticipantListLoader(Config config, Long eventId) {
        super(config.getContext());
        mConfig = config;
        mEventId = eventId;
    }

    @Override
    public List<EventParticipant> loadInBackground() {
        List<EventParticipant> participants = Event.findParticipants(mConfig, mEventId);
        EventParticipant.sort(participants);
        return participants;
    }

    @Override
    public void deliverResult(List<EventParticipant> data) {
        mData = data;

        // A result that arrives while the loader is stopped is kept but reaches the callbacks only
        // at the next start.
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        // Runs a load only when nothing is cached.
        if (mData != null) {
            deliverResult(mData);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Cancels any running load before dropping the cache, so the next start queries again.
        onStopLoading();
        mData = null;
    }
}
