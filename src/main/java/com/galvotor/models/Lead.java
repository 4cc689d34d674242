/*
 * LeadHandler converts lead DTOs into provider operations, which are applied to the conference
 * provider either as a list or one at a time. Both overloads notify observers of the users URI,
 * and they do so even when the handler produced no operations.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;

import com.galvotor.api.dto.LeadDTO;
import com.galvotor.beanhandlers.LeadHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.gen.BaseLead;

import java.util.ArrayList;
import java.util.List;

public class Lead extends BaseLead {

    @SuppressWarnings("unused")
	private static final String TAG = Lead.class.getSimpleName();

    public static void createOrUpdate(final Config config, final List<LeadDTO> leads) throws Exception {
    	final LeadHandler handler = new LeadHandler(config);
    	final ArrayList<ContentProviderOperation> operations = handler.parse(leads);
        if (!operations.isEmpty()) {
    		config.getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
    	}
    	config.getContentResolver().notifyChange(ConferenceProvider.BASE_USERS_URI, null, false);
    }

    /**
     * The single DTO goes straight to the handler's single-item parse instead of being wrapped in
     * a list and delegated.
     */
    public static void createOrUpdate(final Config config, final LeadDTO lead) throws Exception {
        final LeadHandler handler = new LeadHandler(config);
        final ArrayList<ContentProviderOperation> operations = handler.parse(lead);
        if (!operations.isEmpty()) {
            config.getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
        }
        config.getContentResolver().notifyChange(ConferenceProvider.BASE_USERS_URI, null, false);
    }

}
