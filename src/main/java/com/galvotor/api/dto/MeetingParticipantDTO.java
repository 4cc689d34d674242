/*
 * Holds one meeting participant by id, with the participant's type and state as text.
 */
package com.galvotor.api.dto;

public class MeetingParticipantDTO {
    public long id;
    public String type;
    public String state;
}
