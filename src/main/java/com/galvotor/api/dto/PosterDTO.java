/*
 * Plain public fields of a poster, with its icon, location, tags and groups as nested DTOs and its
 * events referenced only by id.
 */
package com.galvotor.api.dto;

import java.util.List;

public class PosterDTO {
    public long id;
    public String institution;
    public String title;
    public String content;
    public String updatedOn;
    public IconDTO icon;
    public LocationDTO location;
    public List<TagDTO> tags;
    public List<Long> eventIds;
    public List<GroupDTO> groups;
}
