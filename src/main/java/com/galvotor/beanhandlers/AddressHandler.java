/*
 * Flattens a list of addresses into the six address columns of one row, so the result can be
 * merged into a larger ContentValues.
 */
package com.galvotor.beanhandlers;

import android.content.ContentValues;

import com.galvotor.api.dto.AddressDTO;

import java.util.List;

public class AddressHandler {

    /**
     * Only the first address is read. A null or empty list still yields all six keys, set to null,
     * so a merged row clears its address columns instead of leaving them out.
     */
    public static ContentValues getContentValues(List<AddressDTO> addresses) {
        ContentValues cv = new ContentValues();

        if (addresses != null && !addresses.isEmpty()) {
            AddressDTO address = addresses.get(0);
            cv.put("street", address.street);
            cv.put("street2", address.street2);
            cv.put("city", address.city);
            cv.put("state", address.state);
            cv.put("postal_code", address.postalCode);
            cv.put("country_code", address.countryCode);
        } else {
            cv.putNull("street");
            cv.putNull("street2");
            cv.putNull("city");
            cv.putNull("state");
            cv.putNull("postal_code");
            cv.putNull("country_code");
        }

        return cv;
    }
}
