/*
 * Downloads a conference database over HTTPS and puts it in place of the local SQLite file,
 * showing progress in a status-bar notification. execute first shows an ongoing progress
 * notification and closes the database. It then streams the gzip body into a ".part" file next to
 * the database and renames that file over the database only when the body was read to its end.
 * Last, it reopens the database and cancels the progress notification. The progress and result
 * methods need setupNotificationProgressBar to have run first, because that is where mNotification
 * and mNotificationManager are assigned.
 */
package com.galvotor.db;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
import android.widget.RemoteViews;

import com.galvotor.R;
import com.galvotor.activities.ConferenceDataDownloadActivity;
import com.galvotor.config.Config;
import com.galvotor.util.DBUtils;
import com.galvotor.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class ConferenceDbDownloader {

    private static final String TAG = "ConferenceDbDownloader";

    public static final String CONFERENCE_ID_KEY = "conference_id";

    /**
     * The two ids are different, so cancelling the progress notification leaves a posted result
     * notification in place.
     */
    private static final int PROGRESS_BAR_NOTIFICATION_ID = 1;
    private static final int SYNC_STATUS_NOTIFICATION_ID = 2;

    private Context mContext;
    private Notification mNotification;
    private NotificationManager mNotificationManager;
    private Config mConfig;
    /**
     * Running percentage shown in the progress bar, starting at 0. Only updateProgress changes it,
     * by adding to it, and nothing here resets it. A second execute on the same instance therefore
     * starts from the value the first one reached.
     */
    private int mProgress;

    /**
     * The notification manager is not fetched here. setupNotificationProgressBar fetches it.
     */
    public ConferenceDbDownloader(Config config) {
        mConfig = config;
        mContext = config.getContext();
    }

    /**
     * Posts under SYNC_STATUS_NOTIFICATION_ID, separate from the progress id. It uses
     * mNotificationManager, so setupNotificationProgressBar must already have run on this
     * instance.
     */
    public void showSyncResultNotification(boolean syncSuccessful) {
        String contentTitle;
        String contentBody;
        if(syncSuccessful) {
            contentTitle = "Download Complete";
            contentBody = "Successfully downloaded all your data.";
        } else {
            contentTitle = "Download Failed";
            contentBody = "Unable to download your data.";
        }
        Notification notification = new Notification(R.drawable.icon, contentTitle, System.currentTimeMillis());
        Intent notificationIntent = new Intent(mContext, ConferenceDataDownloadActivity.class);
        // Tapping the notification opens ConferenceDataDownloadActivity. Request code 0 and flags
        // 0 are used for both notifications.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
        notification.contentIntent = contentIntent;
        notification.setLatestEventInfo(mContext, contentTitle, contentBody, contentIntent);
        mNotificationManager.notify(SYNC_STATUS_NOTIFICATION_ID, notification);
    }

    public void hideNotificationProgressBar() {
        mNotificationManager.cancel(PROGRESS_BAR_NOTIFICATION_ID);
    }

    public void setupNotificationProgressBar() {
        String downloading = mConfig.t(R.string.actions_downloading);
        mNotification = new Notification(R.drawable.icon, downloading, System.currentTimeMillis());
        // FLAG_ONGOING_EVENT is OR-ed in so the other flags are kept. It marks the notification as
        // ongoing, which stops the user from clearing it while the download runs.
        mNotification.flags = (mNotification.flags | Notification.FLAG_ONGOING_EVENT);
        mNotification.contentView = new RemoteViews(mContext.getPackageName(), R.layout.notification_sync_progress);
        mNotification.contentView.setImageViewResource(R.id.image, R.drawable.icon);
        mNotification.contentView.setTextViewText(R.id.title, downloading + " 0%");
        // A maximum of 100 lets mProgress be used directly as a percent. false makes the bar
        // determinate.
        mNotification.contentView.setProgressBar(R.id.progress, 100, 0, false);
        Intent notificationIntent = new Intent(mContext, ConferenceDataDownloadActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
        mNotification.contentIntent = contentIntent;
        // Assigned here rather than in the constructor. The update, hide and result methods all
        // depend on this field.
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(PROGRESS_BAR_NOTIFICATION_ID, mNotification);
    }

    public void updateProgress(int progress) {
        String downloading = mConfig.t(R.string.actions_downloading);
        // Adds to the running total instead of setting it: two calls with 10 show 20%. There is no
        // clamp here; execute stops calling once mProgress reaches 100.
        mProgress += progress;
        mNotification.contentView.setTextViewText(R.id.title, downloading + " " + mProgress + "%");
        mNotification.contentView.setProgressBar(R.id.progress, 100, mProgress, false);
        mNotificationManager.notify(PROGRESS_BAR_NOTIFICATION_ID, mNotification);
    }

    /**
     * Shows title in place of the percent text and redraws the bar at the current mProgress
     * without changing it.
     */
    public void updateProgressText(String title) {
        mNotification.contentView.setTextViewText(R.id.title, title);
        mNotification.contentView.setProgressBar(R.id.progress, 100, mProgress, false);
        mNotificationManager.notify(PROGRESS_BAR_NOTIFICATION_ID, mNotification);
    }
    
    /**
     * Returns true once the body has been read to end of stream, written and put in place of the
     * database file. A non-200 status, a missing body or any exception leaves it false, and the
     * database file as it was.
     */
    public boolean execute() {
        // Must run before anything else uses the notification fields. The finally block cancels
        // this notification.
        setupNotificationProgressBar();

        boolean successfulDownload = false;
        Log.v(TAG, "Started downloading");
        AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
        // The path ends in GalvotorDatabase.DB_VERSION, so the file requested matches this app's
        // schema version, e.g. ".../native_app/db/552".
        String databaseUrl = "https://" + mConfig.getSubdomain() + "." + mConfig.getDomain() + "/native_app/db/" + GalvotorDatabase.DB_VERSION;
        HttpGet getRequest = new HttpGet(databaseUrl);
        getRequest.addHeader("Accept", "application/json;version=7");
        getRequest.addHeader("User-Agent", mConfig.getUserAgent());
        // The auth token header is sent only for signed-in users. Anonymous requests go out
        // without it.
        if(!mConfig.isAnonymousUser()) {
            getRequest.addHeader("X-Galvotor-Auth-Token", mConfig.getToken());
        }
        // The body below is always unwrapped with GZIPInputStream, so it is read as gzip data.
        getRequest.addHeader("Accept-Encoding", "gzip");

        // The database is closed before its file is replaced. The outer finally reopens it on
        // success and on failure alike.
        DBUtils.closeDB(mContext, mConfig.getDbName());
        try {
            // An IOException here goes to the catches below. The result stays false and the
            // database file is untouched.
            HttpResponse response = client.execute(getRequest);
            if(response != null) {
                // Any status other than 200 skips both the write and the rename and goes straight
                // to the finally block.
                if(response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity entity = response.getEntity();
                    if(entity != null) {
                        // stream response to database
                        InputStream is = null;
                        GZIPInputStream gzis = null;
                        FileOutputStream fos = null;
                        try {
                            is = new BufferedInputStream(entity.getContent());
                            gzis = new GZIPInputStream(is);
                            String dbPath = mContext.getDatabasePath(mConfig.getDbName()).getAbsolutePath();
                            // Writes to the database path plus ".part", so the live file stays
                            // unchanged until the rename below.
                            fos = new FileOutputStream(dbPath + ".part");
                            // This is the compressed length from the response, and it is negative
                            // when the server does not give one. In that case uncompressedLength
                            // is not positive and the bar never moves.
                            long length = entity.getContentLength();
                            // rough estimate of the uncompressed size
                            long uncompressedLength = length * 3;
                            long totalReceivedSinceLastProgress = 0;
                            Log.v(TAG, "Length = " + length);
                            Log.v(TAG, "Type = " + entity.getContentType());
                            // Example: a length of 1,000,000 gives an estimate of 3,000,000 and an
                            // increment of 300,000. The bar then advances 10 points each time more
                            // than 300,000 decompressed bytes have been written since its last
                            // step.
                            double increment = ((uncompressedLength > 0) ? uncompressedLength / 10 : 0);
                            byte[] buffer = new byte[8192];
                            int bytesRead;
                            while((bytesRead = gzis.read(buffer, 0, 8192)) != -1) {
                                fos.write(buffer, 0, bytesRead);
                                totalReceivedSinceLastProgress += bytesRead;
                                // The mProgress < 100 check stops updates at 100: steps of 10 from
                                // 0 reach 100 after ten steps. If the data is smaller than the
                                // estimate, the bar ends lower and is then hidden.
                                if(uncompressedLength > 0 && totalReceivedSinceLastProgress > increment && this.mProgress < 100) {
                                    updateProgress(10);
                                    totalReceivedSinceLastProgress = 0;
                                }
                            }

                            // Reached only after read has returned -1, which means the whole
                            // stream was written.
                            successfulDownload = true;
                        } finally {
                            // make sure streams are closed even if there is an error
                            if(gzis != null) {
                                gzis.close();
                            }
                            if(is != null) {
                                is.close();
                            }
                            if(fos != null) {
                                // Flushes before closing so every buffered byte is in the .part
                                // file before the rename.
                                fos.flush();
                                fos.close();
                            }
                        }
                    }

                    // Only a whole download takes the place of the database file.
                    File db = mContext.getDatabasePath(mConfig.getDbName());
                    // Short-circuits: when the download did not finish, the rename is not tried. A
                    // false result from renameTo also makes the method return false.
                    successfulDownload = successfulDownload && new File(db.getPath() + ".part").renameTo(db);
                    Log.v(TAG, "Finished downloading");
                }
            }
        } catch(MalformedURLException mue) {
            // Each exception is only logged. The method returns false instead of throwing, and the
            // outer finally still runs.
            Log.e(TAG, mue.toString(), mue);
        } catch(FileNotFoundException fnfe) {
            Log.e(TAG, fnfe.toString(), fnfe);
        } catch(IOException ioe) {
            Log.e(TAG, ioe.toString(), ioe);
        } catch(Exception e) {
            Log.e(TAG, e.toString(), e);
        } finally {
            if(client != null) {
                client.close();
            }
            // Reopens the database whether or not the rename happened, so callers get back either
            // the new file or the old one.
            DBUtils.reopenDB(mContext, mConfig.getDbName());
            hideNotificationProgressBar();
        }

        return successfulDownload;
    }

}
