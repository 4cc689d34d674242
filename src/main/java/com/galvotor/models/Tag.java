/*
 * Reads a tag's name from a cursor row and builds the insert that writes a TagDTO's id and name
 * into any tags table given by URI. The model keeps only the name.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.api.dto.TagDTO;

import java.util.ArrayList;
import java.util.Collection;

public class Tag {
    private String mName;

    public String getName() {
        return mName;
    }

    public static Tag createFromCursor(Cursor cursor) {
        Tag tag = new Tag();
        // The cursor's projection must include the name column; getColumnIndex gives -1 without
        // it.
        tag.mName = cursor.getString(cursor.getColumnIndex("name"));

        return tag;
    }

    /**
     * One insert into the given tags table; the provider replaces a row with the same _id.
     */
    public static Collection<ContentProviderOperation> getContentProviderOperations(Uri uri, TagDTO tag) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newInsert(uri)
                .withValue("_id", tag.id)
                .withValue("name", tag.name)
                .build());

        return operations;
    }
}
