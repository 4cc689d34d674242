/*
 * Shows a banner image fetched in the background. The section starts hidden; a loader asks the API
 * for the "Banner" creatives and decodes the first asset found; the section is shown only when a
 * bitmap arrives. The loader keeps its last bitmap, so when the LoaderManager reattaches it after
 * a configuration change the image is delivered again without a new fetch.
 */
package com.galvotor.fragments.ui_sections;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.AssetDTO;
import com.galvotor.api.dto.CreativeDTO;
import com.galvotor.config.Config;
import com.galvotor.util.Log;

import java.net.URL;

/**
 * Banner ad: the image of the first asset of the server's "Banner" creatives, without header or
 * footer. The section stays hidden when there is none or it cannot be fetched.
 */
public class BannerSectionFragment extends UiSectionFragment implements LoaderManager.LoaderCallbacks<Bitmap> {
    private static final String TAG = "BannerSectionFragment";
    /**
     * Loader id, which only has to be unique within this fragment's own LoaderManager.
     */
    private static final int BANNER_LOADER = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        hideHeader();
        hideFooter();
        // Stays hidden until onLoadFinished gets a bitmap, so a null result leaves no empty space.
        hideSection();

        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();
        sectionContentLayout.addView(inflater.inflate(R.layout.section_banner, sectionContentLayout, false));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Started after the views exist, so the result can be put into banner_image.
        getLoaderManager().initLoader(BANNER_LOADER, null, this);
    }

    @Override
    public Loader<Bitmap> onCreateLoader(int id, Bundle args) {
        return new BannerLoader(getActivity(), getConfig());
    }

    @Override
    public void onLoadFinished(Loader<Bitmap> loader, Bitmap banner) {
        if (banner != null) {
            ((ImageView) getRootView().findViewById(R.id.banner_image)).setImageBitmap(banner);
            showSection();
        }
    }

    @Override
    public void onLoaderReset(Loader<Bitmap> loader) {
    }

    static class BannerLoader extends AsyncTaskLoader<Bitmap> {
        private final Config mConfig;
        private Bitmap mBanner;

        BannerLoader(Context context, Config config) {
            super(context);
            mConfig = config;
        }

        @Override
        protected void onStartLoading() {
            // A cached bitmap is delivered at once and only an empty cache goes to the network. A
            // null result is stored as null too, so the next start fetches again.
            if (mBanner == null) {
                forceLoad();
            } else {
                deliverResult(mBanner);
            }
        }

        @Override
        public void deliverResult(Bitmap banner) {
            mBanner = banner;
            super.deliverResult(banner);
        }

        @Override
        public Bitmap loadInBackground() {
            try {
                // Returns on the first asset found: creatives without assets are skipped and any
                // further assets are ignored. Any failure is logged and gives null, whether it
                // comes from the call, a null body or the image stream.
                for (CreativeDTO creative : Galvotor.getInstance(mConfig).getService()
                        .creatives(1, "Banner", "2002-01-01T00:00:00.000000Z").body()) {
                    for (AssetDTO asset : creative.assets) {
                        return BitmapFactory.decodeStream(new URL(asset.attachmentUrl).openStream());
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Banner not loaded", e);
            }

            return null;
        }
    }
}
