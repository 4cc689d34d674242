/*
 * Holds one meeting from the meeting endpoint: its times, location, icon, content, state text and
 * participants.
 */
package com.galvotor.api.dto;

import java.util.List;

public class MeetingDTO {
    public long id;
    public String name;
    public String start;
    public String finish;
    public LocationDTO location;
    public IconDTO icon;
    public String content;
    public String updatedOn;
    public String state;
    public List<MeetingParticipantDTO> participants;
}
