/*
 * Writes sponsorship DTOs into ConferenceProvider by turning them into operations with
 * SponsorshipHandler and applying them as one batch. An empty list skips the batch. No URI is
 * notified afterwards, so observers are not told of the change.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;

import com.galvotor.api.dto.SponsorshipDTO;
import com.galvotor.beanhandlers.SponsorshipHandler;
import com.galvotor.config.Config;
import com.galvotor.models.gen.BaseSponsorship;

import java.util.ArrayList;
import java.util.List;

public class Sponsorship extends BaseSponsorship {

    public static void createOrUpdate(Config config, List<SponsorshipDTO> sponsorships)
            throws Exception {
        SponsorshipHandler handler = new SponsorshipHandler(config);

        ArrayList<ContentProviderOperation> ops = handler.parse(sponsorships);

        if (!ops.isEmpty()) {
            config.getContext().getContentResolver()
                    .applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
        }
    }

}
