/*
 * Holds the current conference as conference/current returns it, with its dates, state, flags,
 * host, icon and preferences.
 */
package com.galvotor.api.dto;

import com.galvotor.api.utils.JsonString;

public class ConferenceDTO {
    public long id;
    public String subdomain;
    public String timezone;
    public String currentState;
    public boolean emsActivated;
    public String name;
    public String start;
    public String finish;
    public String updatedOn;
    public boolean isPublic;
    public boolean isOpen;
    public boolean isOauth;
    public boolean isParent;
    /**
     * Boxed so that a missing parent id arrives as null rather than 0.
     */
    public Long parentId;
    public String hashtags;
    public String host;
    public IconDTO icon;
    public String loginHelpLink;
    public String gaTrackingId;
    public JsonString preferences;
}
