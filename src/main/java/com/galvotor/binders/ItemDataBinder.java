package com.galvotor.binders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.galvotor.R;
import com.galvotor.util.Log;

import java.io.InputStream;
import java.net.URL;

/**
 * Base of the row binders: shows an item's icon from its URI, or the binder's default icon while
 * the icon loads and when there is none.
 */
public class ItemDataBinder {
    private static final String TAG = "ItemDataBinder";
    private static final LruCache<String, Bitmap> sIcons = new LruCache<String, Bitmap>(50);

    private int mDefaultIconResId;

    /**
     * The context is the one the subclasses were given; icons need none of their own.
     */
    public ItemDataBinder(Context context, int defaultIconResId) {
        this.mDefaultIconResId = defaultIconResId;
    }

    /**
     * A colour such as "#CC0000"; none gives transparent.
     */
    public static int parseColor(String color) {
        return TextUtils.isEmpty(color) ? Color.TRANSPARENT : Color.parseColor(color);
    }

    public void bindDefaultIcon(ImageView imageView) {
        imageView.setTag(R.id.tag_icon_uri, null);
        imageView.setImageResource(mDefaultIconResId);
    }

    public void bindIcon(String iconUri, ImageView imageView) {
        Bitmap icon = sIcons.get(iconUri);

        if (icon != null) {
            imageView.setTag(R.id.tag_icon_uri, iconUri);
            imageView.setImageBitmap(icon);
        } else {
            bindDefaultIcon(imageView);
            // Recycled rows are rebound before a load ends, so the loaded icon is shown only
            // while the view still asks for the same URI.
            imageView.setTag(R.id.tag_icon_uri, iconUri);
            new IconTask(iconUri, imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private static class IconTask extends AsyncTask<Void, Void, Bitmap> {
        private String mIconUri;
        private ImageView mImageView;

        IconTask(String iconUri, ImageView imageView) {
            this.mIconUri = iconUri;
            this.mImageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Void... v) {
            Bitmap icon = null;

            try {
                InputStream in = new URL(mIconUri).openStream();
                try {
                    icon = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "Could not load icon " + mIconUri, e);
            }

            return icon;
        }

        @Override
        protected void onPostExecute(Bitmap icon) {
            if (icon != null) {
                sIcons.put(mIconUri, icon);

                if (mIconUri.equals(mImageView.getTag(R.id.tag_icon_uri))) {
                    mImageView.setImageBitmap(icon);
                }
            }
        }
    }
}
