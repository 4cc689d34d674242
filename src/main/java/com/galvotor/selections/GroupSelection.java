/*
 * Filters by one group, keeping the group id and name in the Selection Bundle so the filter can be
 * rebuilt from it. An id of -1, which getGroupId returns when the key is missing, means no group.
 * In that case getDisplayValue returns null and appendQueryParameter returns the Uri it was given.
 */
package com.galvotor.selections;

import android.net.Uri;
import android.os.Bundle;

import com.galvotor.R;
import com.galvotor.util.UriUtils;

public class GroupSelection extends Selection {
    private static final String GROUP_ID = "group_id";
    private static final String GROUP_NAME = "group_name";

    public GroupSelection(long groupId, String groupName) {
        setGroupId(groupId);
        setGroupName(groupName);
    }

    public GroupSelection(Bundle bundle) {
        super(bundle);
    }

    public Long getGroupId() {
        return getBundle().getLong(GROUP_ID, -1);
    }

    /**
     * putLong unboxes the Long, so null throws NullPointerException; the long constructor boxes
     * its argument before calling this.
     */
    public void setGroupId(Long groupId) {
        getBundle().putLong(GROUP_ID, groupId);
    }

    public String getGroupName() {
        return getBundle().getString(GROUP_NAME);
    }

    public void setGroupName(String groupName) {
        getBundle().putString(GROUP_NAME, groupName);
    }

    @Override
    public String getDisplayValue() {
        String value = null;
        if (getGroupId() != -1 && mConfig != null) {
            value = "<b>" + mConfig.t(R.string.group_one) + ":</b> "
                  + getGroupName();
        }
        return value;
    }

    @Override
    public Uri appendQueryParameter(Uri uri) {
        Uri result = uri;
        // For id 7 this adds group_id=7.
        if (getGroupId() != -1) {
            result = UriUtils.appendParameter(result, "group_id",
                    Long.toString(getGroupId()));
        }
        return result;
    }
}
