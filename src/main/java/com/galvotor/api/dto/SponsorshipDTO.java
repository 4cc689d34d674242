/*
 * A sponsorship's id, name and position as plain public fields.
 */
package com.galvotor.api.dto;

public class SponsorshipDTO {
    public long id;
    public String name;
    public int position;
}
