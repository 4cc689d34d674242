/*
 * Joins a poster's group names into one display string. It is a static helper that holds no sync
 * config, unlike the handlers that extend BaseHandler.
 */
package com.galvotor.beanhandlers;

import com.galvotor.api.dto.GroupDTO;
import com.galvotor.api.dto.PosterDTO;
import com.galvotor.api.utils.StringUtils;

import java.util.ArrayList;

public class GroupHandler {

    /**
     * The group names joined for posters.group_names, e.g. "Oncology, Imaging"; null without
     * groups.
     */
    public static String getGroupDisplayValue(final PosterDTO poster) {
        if (poster.groups == null || poster.groups.isEmpty()) {
            return null;
        }

        // Names keep the order of poster.groups.
        final ArrayList<String> names = new ArrayList<>();
        for (GroupDTO group : poster.groups) {
            names.add(group.name);
        }

        return StringUtils.join(names, ", ");
    }
}
