/*
 * Holds one comment with its path, subject, content, author id and the item it is about.
 */
package com.galvotor.api.dto;

public class CommentDTO {
    public long id;
    public String path;
    public String updatedOn;
    public String subject;
    public String content;
    public long authorId;
    public ItemDTO about;
}
