/*
 * Holds one creative from the creatives endpoint together with its list of assets.
 */
package com.galvotor.api.dto;

import java.util.List;

public class CreativeDTO {
    public long id;
    public List<AssetDTO> assets;
}
