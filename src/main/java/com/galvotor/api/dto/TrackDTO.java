/*
 * A track's id, position, name and color as plain public fields.
 */
package com.galvotor.api.dto;

public class TrackDTO {
    public long id;
    public int position;
    public String name;
    public String color;
}
