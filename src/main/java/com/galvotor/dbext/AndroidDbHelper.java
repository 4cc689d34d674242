/*
 * Android implementation of DbHelper that sends database work through the app's content provider.
 * Operations are turned into ContentProviderOperations and applied as one batch under a fixed
 * provider authority. Change notifications then go out for the tables the caller names. Inserts go
 * through ContentResolver.insert, so the new row id can be read back from the returned URI. Every
 * table URI built here is scoped by dbId, and table reads return a cursor wrapped in an
 * AndroidDbRowSet.
 */
package com.galvotor.dbext;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.querybuilders.QueryBuilder;
import com.galvotor.db.querybuilders.SqlQuery;
import com.galvotor.util.Log;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AndroidDbHelper implements DbHelper {

	private static final String TAG = "AndroidDbHelper";

	private Config config;
	/**
	 * Passed to ConferenceProvider.tableUri for both notifications and queries.
	 */
	private String dbId;
    private String dbName;

	public AndroidDbHelper(Config config, String dbId, String dbName) {
		this.config = config;
		this.dbId = dbId;
        this.dbName = dbName;
	}

	public Config getConfig() {
		return config;
	}

    public String getDbName() {
        return dbName;
    }

	@Override
    public String getDbId() {
		return dbId;
	}

	@Override
	public ColumnValues newColumnValues() {
		return new AndroidColumnValues();
	}

	@Override
	public void batchProcess(List<DbOperation> dbOperations, String... notifyTables) throws Exception {
		ArrayList<ContentProviderOperation> cpOperations = new ArrayList<ContentProviderOperation>();
		for (DbOperation dbOperation : dbOperations) {
			cpOperations.add(AndroidDbOperation.getContentProviderOperation(this, dbOperation));
		}
		try {
			config.getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", cpOperations);
			notifyChange(notifyTables);
		} catch (Exception e) {
			Log.v(TAG, e.toString(), e);
			throw e;
		}
	}

	@Override
	public void notifyChange(String... tables) {
		if (tables != null && tables.length > 0) {
			for (String table : tables) {
				Uri uri = ConferenceProvider.tableUri(dbId, table);
				config.getContentResolver().notifyChange(uri, null, false);
			}
		}
	}

	@Override
	public long processInsertOperation(DbOperation dbOperation) throws Exception {
		ContentProviderOperation cpOp = AndroidDbOperation.getContentProviderOperation(this, dbOperation);
		Uri result = config.getContentResolver().insert(cpOp.getUri(), ((AndroidColumnValues) dbOperation.getValues()).getContentValues());

		return Long.parseLong(result.getLastPathSegment());
	}

	@Override
	public void processOperation(DbOperation dbOperation, String... notifyTables) throws Exception {
		List<DbOperation> dbOperations = new ArrayList<DbOperation>();
		dbOperations.add(dbOperation);
		batchProcess(dbOperations, notifyTables);
	}

	@Override
	public DbRowSet query(QueryBuilder qb) throws Exception {
		return null;
	}

	@Override
	public DbRowSet query(SqlQuery query) throws Exception {
		return null;
	}

	@Override
	public DbRowSet query(String tableName, String[] projection,
						  Map<String, Object> parameters) throws Exception {
		// The URI is the dbId-scoped table URI passed through config.buildUri, with the parameters
		// appended by UriUtils. No selection, arguments or sort order are given, so any filtering
		// comes only from those parameters.
		ContentResolver cr = config.getContext().getContentResolver();
		Uri uri = config.buildUri(ConferenceProvider.tableUri(dbId, tableName));
		uri = UriUtils.appendParameters(uri, parameters);
		Cursor c = cr.query(uri, projection, null, null, null);
		return new AndroidDbRowSet(c);
	}
}
