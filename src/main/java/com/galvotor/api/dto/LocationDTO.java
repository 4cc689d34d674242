/*
 * Names one location by id; events and meetings use it.
 */
package com.galvotor.api.dto;

public class LocationDTO {
    public long id;
    public String name;
}
