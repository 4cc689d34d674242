/*
 * Holds one group with its sort position, name and colour string.
 */
package com.galvotor.api.dto;

public class GroupDTO {
    public long id;
    public int position;
    public String name;
    public String color;
}
