/*
 * Holds one entry of the user's notification feed, with every field as text.
 */
package com.galvotor.api.dto;

public class FeedDTO {
    public String uri;
    public String title;
    public String published;
    public String summary;
    public String content;
    public String stylesheet;
}
