/*
 * Reports this build's identity, version numbers, user-agent string and resource-driven feature
 * switches. Most values are fixed literals. The resource-backed getters read through the stored
 * application context, so an instance can be created from any Context.
 */
package com.galvotor.config;

import android.content.Context;
import android.os.Build;

import com.galvotor.R;

public class AppInfo {
    public static final String DEFAULT_PACKAGE = "com.galvotor.galvotor";
    public static final String EXHIBITOR_PACKAGE = "com.galvotor.exhibitor";
    /**
     * Built once at class load. On Android 5.0 it reads "Galvotor (Android 5.0)
     * com.galvotor.aapsam2014/1301 (13.01)", so keep it matching getVersionCode and getVersionName.
     */
    public static final String DEFAULT_USER_AGENT = "Galvotor (Android " + Build.VERSION.RELEASE + ") " + "com.galvotor.aapsam2014" + "/" +
            1301 + " (" + "13.01" + ")";

    private Context mContext;

    public AppInfo(Context context) {
        // Keeping the application context rather than the caller's means an Activity passed in is
        // not held by this object.
        mContext = context.getApplicationContext();
    }

    /**
     * The package literal matches neither constant, so both checks below return false and this
     * returns true.
     */
    public boolean isBrandedApp() {
        return !isGalvotorApp() && !isExhibitorApp();
    }

    public String getApplicationName() {
        return mContext.getResources().getString(R.string.app_name);
    }

    public boolean isGalvotorApp() {
        return "com.galvotor.aapsam2014".equals(DEFAULT_PACKAGE);
    }

    public boolean isExhibitorApp() {
        return "com.galvotor.aapsam2014".equals(EXHIBITOR_PACKAGE);
    }

    public String getUserAgent() {
        return DEFAULT_USER_AGENT;
    }

    public Integer getVersionCode() {
        return 1301;
    }

    public String getVersionName() {
        return "13.01";
    }

    public boolean isPostToChatterEnabled() {
        return mContext.getResources().getBoolean(R.bool.config_post_to_chatter_enabled);
    }

    public String getAboutDialogHostname() {
        return mContext.getResources().getString(R.string.config_about_dialog_host_name);
    }

    /**
     * Both the resource flag and API level 21 or higher are required, so a true flag on API 19
     * still yields false.
     */
    public boolean isGimbalEnabled() {
        return mContext.getResources().getBoolean(R.bool.config_gimbal_enabled)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
