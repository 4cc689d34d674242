package com.galvotor.api.dto;

import java.util.HashMap;

public class MenuItemDTO {
    public String path;
    public String actionType;
    public String i18nLabel;
    public String i18nKey;
    public HashMap<String, String> parameters;
    public Boolean authenticationRequired;

    /**
     * Items built in the app never set the flag, so an unset flag counts as false.
     */
    public boolean isAuthenticationRequired() {
        return Boolean.TRUE.equals(authenticationRequired);
    }
}
