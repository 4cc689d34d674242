package com.galvotor.api.dto;

public class ItemDTO {
    public long id;
    /** A key of GalvotorDatabase.TYPES, e.g. "user". */
    public String type;
}
