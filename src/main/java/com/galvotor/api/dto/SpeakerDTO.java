/*
 * A speaker as a user id paired with a speaker type string.
 */
package com.galvotor.api.dto;

public class SpeakerDTO {
    public long userId;
    public String speakerType;
}
