package com.galvotor.beanhandlers;

import android.net.Uri;

import com.galvotor.config.Config;

/**
 * Holds the sync config of a handler. buildUri is public because actions build their URIs
 * through a handler.
 */
public class BaseHandler {

    private final Config mSyncConfig;

    public BaseHandler(Config syncConfig) {
        mSyncConfig = syncConfig;
    }

    public Config getSyncConfig() {
        return mSyncConfig;
    }

    /**
     * Points a provider URI at the database of the sync config's conference.
     */
    public Uri buildUri(Uri uri) {
        return mSyncConfig.buildUri(uri);
    }
}
