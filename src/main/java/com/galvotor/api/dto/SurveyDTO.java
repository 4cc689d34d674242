/*
 * A survey's title and link, with flags for appending URL variables and public visibility.
 */
package com.galvotor.api.dto;

public class SurveyDTO {
    public long id;
    public String title;
    public String linkText;
    public String linkUrl;
    public boolean appendUrlVariables;
    public boolean isPublic;
}
