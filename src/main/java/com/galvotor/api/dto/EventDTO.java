/*
 * Holds one event from the event endpoint: its times, location, track, content, tags and speakers.
 */
package com.galvotor.api.dto;

import java.util.List;

public class EventDTO {
    public long id;
    public String name;
    public String start;
    public String finish;
    public LocationDTO location;
    public TrackDTO track;
    /**
     * Boxed, like parentId, so that a missing survey arrives as null instead of 0.
     */
    public Long surveyId;
    public IconDTO icon;
    public String content;
    public String updatedOn;
    public Long parentId;
    public String hashtags;
    public List<TagDTO> tags;
    public List<SpeakerDTO> speakers;
}
