/*
 * Holds one collateral entry as received: its name, media and MIME types, URI, value and thumbnail
 * text, plus its type.
 */
package com.galvotor.api.dto;

public class CollateralDTO {
    public long id;
    public String name;
    public String mediaType;
    public String mimeType;
    public String uri;
    public String value;
    public String thumbnail;
    /** One of the Collateral.COLLATERAL_TYPE_* values. */
    public String type;
}
