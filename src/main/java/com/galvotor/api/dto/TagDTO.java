/*
 * A tag as an id and a name, used in posters' and users' tag lists.
 */
package com.galvotor.api.dto;

public class TagDTO {
    public long id;
    public String name;
}
