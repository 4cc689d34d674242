package com.galvotor.api.dto;

public class CheckInDTO {
    public long id;
    public Long userId;
    public String userFullName;
    public String displayValue;
    /** A CheckIn.MODES name in any case, e.g. "chatter". */
    public String mode;
    public String updatedOn;
    public long locationId;
    /** A key of GalvotorDatabase.TYPES, e.g. "event". */
    public String locationType;
    public boolean postToFacebook;
    public boolean postToTwitter;
    public boolean postToLinkedin;
}
