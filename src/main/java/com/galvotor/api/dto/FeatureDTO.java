/*
 * Holds one map feature with its data source and map ids, both of which can be null.
 */
package com.galvotor.api.dto;

public class FeatureDTO {
    public long id;
    public String name;
    public Long dataSourceId;
    public Long mapId;
}
