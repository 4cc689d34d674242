/*
 * Turns a list of menu item DTOs into operations that replace the whole menu table: one unfiltered
 * delete, then one insert per item, each built by getContentValues. Each row holds the item's
 * fields, a level taken from its path, and its parameters serialised to JSON with the handler's
 * Gson instance.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.google.gson.Gson;
import com.galvotor.api.dto.MenuItemDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuItemHandler extends BaseHandler {
    /**
     * One Gson instance is reused for the parameters of every item this handler converts.
     */
    Gson mGson = new Gson();

    public MenuItemHandler(final Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(final List<MenuItemDTO> menuItems) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_MENU_ITEMS_URI);
        ContentProviderOperation.Builder builder;

        // purge existing menu items and re-insert
        builder = ContentProviderOperation.newDelete(uri);
        // The delete has no selection, so it targets every menu row at the URI. Because it comes
        // first, applying the list in order leaves only the items passed in, and an empty list
        // yields just the delete, which clears the menu.
        operations.add(builder.build());

        for (MenuItemDTO menuItem : menuItems) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(menuItem));
            operations.add(builder.build());
        }

        return operations;
    }

    public ContentValues getContentValues(MenuItemDTO menuItem) {
        final ContentValues values = new ContentValues();
        values.put("path", menuItem.path);
        values.put("action_type", menuItem.actionType);
        values.put("label", menuItem.i18nLabel);
        values.put("i18n_key", menuItem.i18nKey);
        // The level is the number of "." matches in path as StringUtils.countMatches reports them.
        values.put("level", StringUtils.countMatches(menuItem.path, "."));
        values.put("authentication_required", menuItem.isAuthenticationRequired());

        HashMap<String, String> parameters = menuItem.parameters;

        // A null parameters map is still written, because Gson serialises null as the text "null".
        values.put("parameters_json", mGson.toJson(parameters));

        return values;
    }
}
