/*
 * Fetches "LaunchScreen" creatives, downloads each portrait or landscape image asset, stores it as
 * PNG under creatives/<creativeId>/<assetId> in the app's files directory, and records the
 * creative id and a matching provider URI in conference prefs. Later matching assets overwrite the
 * prefs written by earlier ones.
 */
package com.galvotor.steps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.AssetDTO;
import com.galvotor.api.dto.CreativeDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.AppConfig;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.db.prefs.PrefsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class SyncLaunchScreensStep extends Step {


    private Config config;


    public SyncLaunchScreensStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        AppConfig appConfig = config.getAppConfig();
        PrefsManager prefsManager = appConfig.getPrefsManager();
        Context context = config.getContext();
        Galvotor galvotor = Galvotor.getInstance(appConfig.getApiConfig());

        List<CreativeDTO> creatives = galvotor.getService().creatives(1, "LaunchScreen", "2002-01-01T00:00:00.000000Z").body();

        // download the portrait (107) and landscape (108) launch screen images and store them locally
        for (CreativeDTO creativeDTO : creatives) {
            for (AssetDTO assetDTO : creativeDTO.assets) {
                if (assetDTO.typeId == 107L || assetDTO.typeId == 108L) {
                    File saveDir = new File(context.getFilesDir(), "creatives/" + creativeDTO.id);
                    // The mkdirs result is not checked; if the directory can't be made, opening
                    // the output file throws.
                    saveDir.mkdirs();

                    InputStream istr = new URL(assetDTO.attachmentUrl).openStream();
                    final Bitmap bm;
                    try {
                        // decodeStream gives null when the bytes aren't a decodable image.
                        bm = BitmapFactory.decodeStream(istr);
                    } finally {
                        istr.close();
                    }
                    // An asset that is no image is skipped.
                    if (bm == null) {
                        continue;
                    }

                    File outFile = new File(saveDir, String.valueOf(assetDTO.id));
                    FileOutputStream fos = new FileOutputStream(outFile);
                    try {
                        // PNG is lossless, so the quality value 100 has no effect; the file holds
                        // the re-encoded bitmap, not the downloaded bytes.
                        bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } finally {
                        fos.close();
                    }

                    String url = ConferenceProvider.CREATIVES_URI + "/" + creativeDTO.id + "/" + assetDTO.id;

                    // The creative id is set for every saved asset, so with several creatives the
                    // last one processed wins, even if only one of its two images was saved.
                    ConferencePrefs.setLaunchScreenCreativeId(prefsManager, creativeDTO.id);
                    if (assetDTO.typeId == 107L) {
                        ConferencePrefs.setPortraitLaunchScreenUrl(prefsManager, url);
                    } else if (assetDTO.typeId == 108L) {
                        ConferencePrefs.setLandscapeLaunchScreenUrl(prefsManager, url);
                    }
                }
            }
        }
    }
}
