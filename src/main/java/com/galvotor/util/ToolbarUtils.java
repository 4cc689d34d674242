package com.galvotor.util;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public class ToolbarUtils {

    /**
     * Gives the item's icon the toolbar's text colour. An item without an icon is left as it is.
     */
    public static void tintMenuIcon(MenuItem item, int color) {
        Drawable icon = item.getIcon();

        if (icon != null) {
            Drawable wrapped = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(wrapped, color);
            item.setIcon(wrapped);
        }
    }
}
