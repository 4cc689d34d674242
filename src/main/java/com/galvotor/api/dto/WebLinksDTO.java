/*
 * A user's web and social links, one string per site.
 */
package com.galvotor.api.dto;

public class WebLinksDTO {
    public String blog;
    public String facebook;
    public String twitter;
    public String linkedin;
    public String rss;
    public String website;
}
