/*
 * Turns conference DTOs from the API into database operations. For each conference it adds a
 * replace operation on the "conferences" table, carrying the mapped column values, and then
 * whatever operations ConferenceDayReader produces for the same DTO. The list form and the
 * single-DTO form of parse build the same sequence; the list form joins those sequences in input
 * order. getColumnValues does the field-to-column mapping for both.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.ConferenceDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class ConferenceReader extends BaseReader {

	long nativeAppConferenceId;

	public ConferenceReader(DbHelper dbHelper, long nativeAppConferenceId) {
		super(dbHelper);
		this.nativeAppConferenceId = nativeAppConferenceId;
	}

	/**
	 * Each conference's row operation comes right before its own day operations, and conferences
	 * keep the input order. An empty list gives an empty result.
	 */
	public List<DbOperation> parse(List<ConferenceDTO> conferenceDTOs) {
		List<DbOperation> dbOperations = new ArrayList<>();
		for (ConferenceDTO dto : conferenceDTOs) {
			DbOperation operation = newReplaceOperation("conferences");
			operation.setColumnValues(getColumnValues(dto));
			dbOperations.add(operation);
			// A new ConferenceDayReader is made for each DTO, sharing this reader's DbHelper.
			ConferenceDayReader handler = new ConferenceDayReader(getDbHelper());
			dbOperations.addAll(handler.parse(dto));
		}
		return dbOperations;
	}

	/**
	 * Builds the same operations as one pass of the list loop above, for a single conference.
	 */
	public List<DbOperation> parse(ConferenceDTO dto) {
		List<DbOperation> dbOperations = new ArrayList<>();
		DbOperation operation = newReplaceOperation("conferences");
		operation.setColumnValues(getColumnValues(dto));
		dbOperations.add(operation);
		ConferenceDayReader handler = new ConferenceDayReader(getDbHelper());
		dbOperations.addAll(handler.parse(dto));
		return dbOperations;
	}

	public ColumnValues getColumnValues(ConferenceDTO dto) {
		ColumnValues values = newColumnValues();
		// The id and the flag fields are boxed explicitly before they go into ColumnValues.
		values.put("_id", Long.valueOf(dto.id));
		values.put("subdomain", dto.subdomain);
		values.put("timezone", dto.timezone);
		values.put("current_state", dto.currentState);
		values.put("ems_activated", Boolean.valueOf(dto.emsActivated));
		values.put("name", dto.name);
		values.put("start", dto.start);
		values.put("finish", dto.finish);
		values.put("updated_on", dto.updatedOn);
		values.put("is_public", Boolean.valueOf(dto.isPublic));
		values.put("hash_tags", dto.hashtags);
		values.put("host", dto.host);
		values.put("icon_uri", dto.icon.uri);
		values.put("login_help_link", dto.loginHelpLink);
		values.put("is_parent", Boolean.valueOf(dto.isParent));
		values.put("parent_id", dto.parentId);

		// When there are no preferences, the column gets an empty string rather than null, so
		// preferences_json always has a value.
		if (dto.preferences != null)
			values.put("preferences_json", dto.preferences.json);
		else
		    values.put("preferences_json", "");

		return values;
	}
}
