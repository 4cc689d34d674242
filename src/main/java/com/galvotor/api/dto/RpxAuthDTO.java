/*
 * Plain fields linking a user id and username to an identifier under a provider id.
 */
package com.galvotor.api.dto;

public class RpxAuthDTO {
    public long id;
    public String identifier;
    public long providerId;
    public long userId;
    public String username;
}
