package com.galvotor.dbext;

import android.content.Context;

import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorService;
import com.galvotor.config.Config;
import com.galvotor.db.ConferenceDatabase;
import com.galvotor.util.DBUtils;
import com.galvotor.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import okhttp3.ResponseBody;

public class ConferenceDbDownloader {

	private static final String TAG = "ConferenceDbDownloader";

	public static final String CONFERENCE_ID_KEY = "conference_id";

	private Config mConfig;
	private Context mContext;

	public ConferenceDbDownloader(Config config) {
		mConfig = config;
		mContext = mConfig.getContext();
	}

	/**
	 * Returns true only when the whole gzip stream was written and then put in place of the
	 * database file. A download that breaks off leaves the database file as it was.
	 */
	public boolean execute() {
		Log.v(TAG, "Started downloading");

        boolean result = false;
		GalvotorService api = Galvotor.getInstance(mConfig).getService();

        // The database is closed before its file is replaced. The finally block reopens it
        // whether or not the download succeeded.
        DBUtils.closeDB(mContext, mConfig.getDbName());
		try {
			ResponseBody response = api.downloadDB(ConferenceDatabase.DB_VERSION).body();
			InputStream is = null;
			GZIPInputStream gzis = null;
			OutputStream output = null;

			try {
				is = new BufferedInputStream(response.byteStream());
				gzis = new GZIPInputStream(is);
				final String outputPath = mContext.getDatabasePath(mConfig.getDbName()).getAbsolutePath();
				output = new FileOutputStream(outputPath + ".part");

				// The unpacked database is estimated at three times the compressed size
				long fileLength = response.contentLength() * 3;
				Log.v(TAG, "Length = " + response.contentLength());
				Log.v(TAG, "Type = " + response.contentType());
				double progressDelta = fileLength > 0 ? (fileLength / 10) : 0;
				byte data[] = new byte[8192];
				long total = 0;
				int count;
				while ((count = gzis.read(data, 0, 8192)) != -1) {
					output.write(data, 0, count);
					total += count;
				}
                result = true;
			} finally {
				if (gzis != null)
					gzis.close();
				if (is != null)
					is.close();
				// The input streams are closed before the output is flushed and closed. A failure
				// while closing skips the "Finished" log and leaves the result as set.
				if (output != null) {
					output.flush();
					output.close();
				}
			}
			// Only a whole download takes the place of the database file.
			File db = mContext.getDatabasePath(mConfig.getDbName());
			result = result && new File(db.getPath() + ".part").renameTo(db);
			Log.v(TAG, "Finished downloading");
		} catch (Exception e) {
			Log.e(TAG, e.toString(), e);
		} finally {
            DBUtils.reopenDB(mContext, mConfig.getDbName());
		}

        return result;
	}
}
