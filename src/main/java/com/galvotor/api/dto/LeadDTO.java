package com.galvotor.api.dto;

public class LeadDTO {
    /** The lead's user id. */
    public long id;
    public String firstName;
    public String lastName;
    public String email;
    public String phone;
}
