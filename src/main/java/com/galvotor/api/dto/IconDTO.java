/*
 * Wraps the URI of an icon that is attached to an item.
 */
package com.galvotor.api.dto;

public class IconDTO {
    public String uri;
}
