/*
 * Holds a map's update time and its list of data sources.
 */
package com.galvotor.api.dto;

import java.util.List;

public class MapDTO {
    public String updatedOn;
    public List<DataSourceDTO> dataSources;
}
