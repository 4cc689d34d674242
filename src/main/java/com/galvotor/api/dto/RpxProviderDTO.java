/*
 * Plain fields of a provider: its names, its sharing and signup flags, and a list position.
 */
package com.galvotor.api.dto;

public class RpxProviderDTO {
    public long id;
    public String name;
    public String descriptiveName;
    public boolean enabledForSharing;
    public boolean enabledForSignup;
    public int position;
}
