/*
 * Holds one note with its update time, its content and the item it is about.
 */
package com.galvotor.api.dto;

public class NoteDTO {
    public long id;
    public String updatedOn;
    public String content;
    public ItemDTO about;
}
