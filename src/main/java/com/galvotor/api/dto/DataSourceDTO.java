/*
 * Describes one data source of a map by its type and path, with its features as a JSON string.
 */
package com.galvotor.api.dto;

public class DataSourceDTO {
    public long id;
    public String type;
    public String path;
    public String featuresJson;
}
