/*
 * Downloads a zip of map tiles named after the config's subdomain and unpacks it into a
 * per-conference folder under the app's files directory. compressedTilesExist probes the zip URL
 * with a HEAD request, and targetFolderExists checks for a non-empty folder that was already
 * unpacked. syncTiles does the download and extraction, returning true only when the whole archive
 * was read.
 */
package com.galvotor.jobs;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import com.galvotor.config.Config;
import com.galvotor.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public class SyncMapTilesHelper {
    public static final String GALVOTOR_TILES_URL = "http://tiles.tileserver.example/";
    public static final String MAPBUZZ_TILES_URL = "http://tiles.mapbuzz.com/";
    public static final String BASE_SOURCE_TILES_URL = "http://tiles.tileserver.example/";

    private static final String TAG = "SyncMapTilesHelper";
    private static final String TILES_DIRECTORY = "tiles";

    private Config mConfig;
    private String mUrl;

    public SyncMapTilesHelper(Config config) {
        mConfig = config;
        // The archive URL is fixed at construction; a subdomain of demo gives the base URL
        // followed by demo.zip.
        mUrl = BASE_SOURCE_TILES_URL + mConfig.getSubdomain() + ".zip";
    }

    public boolean compressedTilesExist() {
        return ping(mUrl, 15000);
    }

    public static boolean ping(String url, int timeout) {
        // Only the first "https" in the string becomes "http", so the probe goes over plain HTTP.
        String httpUrl = url.replaceFirst("https", "http");

        boolean success = false;

        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(httpUrl).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("HEAD");

            int responseCode = connection.getResponseCode();
            // Any 2xx or 3xx status counts as present, so 204 or 302 returns true and 404 returns
            // false. A connection failure or timeout also returns false.
            if ((200 <= responseCode && responseCode <= 399)) {
                success = true;
            }
        } catch (IOException e) {
            // nothing to do here
        }

        return success;
    }

    public boolean targetFolderExists() {
        // Uses the same path as syncTiles, tiles/<conference id> under the files directory. A
        // folder that exists but is empty counts as absent.
        File targetFolder = new File(mConfig.getContext().getFilesDir(), TILES_DIRECTORY + "/" + mConfig.getConferenceId());
        return targetFolder.exists() && targetFolder.list().length > 0;
    }

    public boolean syncTiles() {
        Context context = mConfig.getContext();

        boolean result = false;
        AndroidHttpClient client = null;

        try {
            client = AndroidHttpClient.newInstance("Android");

            HttpGet getRequest = new HttpGet(mUrl);
            Log.v(TAG, "Tiles = " + mUrl);

            try {
                File targetFolder = new File(context.getFilesDir(), TILES_DIRECTORY + "/" + mConfig.getConferenceId());
                // The folder is created before the request is sent, so a download that fails can
                // leave it empty, which targetFolderExists treats as not synced.
                targetFolder.mkdirs();

                Log.v(TAG, "External storage path = " + targetFolder.getAbsolutePath());

                HttpResponse response = client.execute(getRequest);

                // Only a 200 response is unpacked. Any other status leaves result false without
                // logging an error.
                if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity entity = response.getEntity();

                    if (entity != null) {
                        InputStream is = null;
                        ZipInputStream zis = null;
                        String filename;

                        try {
                            is = entity.getContent();
                            zis = new ZipInputStream(new BufferedInputStream(is));
                            ZipEntry ze;

                            while ((ze = zis.getNextEntry()) != null) {
                                // Each entry is read fully into memory, in 1 KB chunks, before its
                                // path is checked or anything is written.
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                byte[] buffer = new byte[1024];
                                int count;

                                while ((count = zis.read(buffer)) != -1) {
                                    baos.write(buffer, 0, count);
                                }

                                filename = ze.getName();
                                File destinationFilePath = new File(targetFolder, filename);

                                // Skip entries that would end up outside the target folder
                                if (!destinationFilePath.getCanonicalPath().startsWith(targetFolder.getCanonicalPath() + File.separator)) {
                                    continue;
                                }

                                // Directory entries only create folders. For file entries, missing
                                // parent folders are created first, because an entry may arrive
                                // without its directory entry.
                                if (ze.isDirectory()) {
                                    destinationFilePath.mkdirs();
                                } else {
                                    byte[] bytes = baos.toByteArray();

                                    FileOutputStream fos = null;
                                    try {
                                        destinationFilePath.getParentFile().mkdirs();
                                        fos = new FileOutputStream(destinationFilePath);
                                        fos.write(bytes);
                                    } finally {
                                        if (fos != null) {
                                            fos.close();
                                        }
                                    }
                                }
                            }

                            // Reached only if every entry was read without an IOException. An
                            // error partway through leaves the earlier files written and the
                            // method returning false.
                            result = true;
                        } finally {
                            if (is != null) is.close();
                            if (zis != null) zis.close();

                            // consumeContent consumes whatever is left of the response body so the
                            // connection can be released.
                            entity.consumeContent();
                        }
                    }
                }
            } catch (MalformedURLException e) {
                // Download, zip and file errors are only logged, so the caller learns of them only
                // through the false return.
                Log.e(TAG, e.toString(), e);
            } catch (FileNotFoundException e) {
                Log.e(TAG, e.toString(), e);
            } catch (IOException e) {
                Log.e(TAG, e.toString(), e);
            }
        } finally {
            // The client is closed whenever it was created, whether the download succeeded or
            // threw.
            if (client != null) client.close();
        }

        return result;
    }
}
