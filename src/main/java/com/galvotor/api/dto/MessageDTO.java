package com.galvotor.api.dto;

import java.util.List;

public class MessageDTO {
    public long id;
    public long fromId;
    /** A key of GalvotorDatabase.TYPES, "user" or "exhibitor". */
    public String fromType;
    public String subject;
    public String body;
    /** A Message.STATES name in any case. */
    public String state;
    public String updatedOn;
    public List<Long> toUserIds;
    public List<Long> toExhibitorIds;
}
