/*
 * Flattens the first entry of a phone list into work, cell and fax number columns that can be
 * merged into a larger row, such as the user row built by UserHandler. Every path puts all three
 * keys and writes a missing or empty number as SQL NULL, so merging these values always sets all
 * three phone columns.
 */
package com.galvotor.beanhandlers;

import android.content.ContentValues;
import android.text.TextUtils;

import com.galvotor.api.dto.PhoneDTO;

import java.util.List;

public class PhoneHandler {

    public static ContentValues getContentValues(final List<PhoneDTO> phones) {
        final ContentValues values = new ContentValues();

        // Only the first phone is read, and any later entries are ignored.
        if (phones != null && !phones.isEmpty()) {
            String phone = phones.get(0).workNumber;

            // TextUtils.isEmpty treats null and "" alike, so both are stored as NULL.
            if (TextUtils.isEmpty(phone)) {
                values.putNull("work_number");
            } else {
                values.put("work_number", phone);
            }

            phone = phones.get(0).cellNumber;

            if (TextUtils.isEmpty(phone)) {
                values.putNull("cell_number");
            } else {
                values.put("cell_number", phone);
            }

            phone = phones.get(0).faxNumber;

            if (TextUtils.isEmpty(phone)) {
                values.putNull("fax_number");
            } else {
                values.put("fax_number", phone);
            }
        } else {
            // A null or empty list sets all three columns to NULL.
            values.putNull("work_number");
            values.putNull("cell_number");
            values.putNull("fax_number");
        }

        return values;
    }

}
