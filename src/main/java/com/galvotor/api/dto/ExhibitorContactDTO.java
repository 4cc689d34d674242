/*
 * Points to one contact of an exhibitor by that contact's user id.
 */
package com.galvotor.api.dto;

public class ExhibitorContactDTO {
    public long userId;
}
