/*
 * Model for RPX auth records kept in GalvotorProvider, mapping provider ids to icons and writing
 * DTOs through RpxAuthHandler. Both write paths apply the handler's operations as one batch and
 * then notify BASE_RPX_AUTHS_URI.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;

import com.galvotor.R;
import com.galvotor.api.dto.RpxAuthDTO;
import com.galvotor.beanhandlers.RpxAuthHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.models.gen.BaseRpxAuth;

import java.util.ArrayList;
import java.util.List;

public class RpxAuth extends BaseRpxAuth {

    /**
     * Ids 1, 2, 3, 4 and 7 each select their own drawable. Any other id, such as 0, 5 or a
     * negative, falls back to the website drawable, so the result is never null.
     */
    public static Integer getImageResIdFromTypeId(long providerId) {
        Integer resId;

        if (providerId == 2) {
            resId = R.drawable.facebook;
        } else if (providerId == 4) {
            resId = R.drawable.twitter;
        } else if (providerId == 7) {
            resId = R.drawable.linkedin;
        } else if (providerId == 1) {
            resId = R.drawable.google;
        } else if (providerId == 3) {
            resId = R.drawable.yahoo;
        } else {
            resId = R.drawable.website;
        }

        return resId;
    }

    /**
     * Parses one DTO and applies its batch without an emptiness check, unlike recreate.
     */
    public static void create(Config config, RpxAuthDTO rpxAuth) throws Exception {
        ContentResolver resolver = config.getContext().getContentResolver();

        RpxAuthHandler handler = new RpxAuthHandler(config);
        ArrayList<ContentProviderOperation> ops = handler.parse(rpxAuth);

        resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.GalvotorProvider", ops);

        resolver.notifyChange(GalvotorProvider.BASE_RPX_AUTHS_URI, null, false);
    }

    /**
     * An empty operation list skips applyBatch, but the auth URI is still notified.
     */
    public static void recreate(Config config, List<RpxAuthDTO> rpxAuths) throws Exception {
        Context context = config.getContext();
        ContentResolver resolver = context.getContentResolver();

        RpxAuthHandler handler = new RpxAuthHandler(config);

        ArrayList<ContentProviderOperation> ops = handler.parse(rpxAuths);

        if (!ops.isEmpty()) {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.GalvotorProvider", ops);
        }

        resolver.notifyChange(GalvotorProvider.BASE_RPX_AUTHS_URI, null, false);
    }

}
