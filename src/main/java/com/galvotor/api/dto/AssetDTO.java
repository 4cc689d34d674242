/*
 * Describes one file of a creative by its id, type id and attachment URL.
 */
package com.galvotor.api.dto;

public class AssetDTO {
    public long id;
    public long typeId;
    public String attachmentUrl;
}
