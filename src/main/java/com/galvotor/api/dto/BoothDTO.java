/*
 * Places an exhibitor at a booth, linking a map feature id to the booth and building names.
 */
package com.galvotor.api.dto;

public class BoothDTO {
    public long featureId;
    public String boothName;
    public String buildingName;
}
