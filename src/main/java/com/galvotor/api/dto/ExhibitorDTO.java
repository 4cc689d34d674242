/*
 * Holds one exhibitor or sponsor with its web links, phones, addresses, tags, contacts and booths.
 */
package com.galvotor.api.dto;

import java.util.List;

public class ExhibitorDTO {
    public long id;
    public String name;
    public String sortValue;
    public Long sponsorshipId;
    /**
     * sponsor and exhibitor are separate flags, so one record can be both or neither.
     */
    public boolean sponsor;
    public boolean exhibitor;
    public boolean emsActivated;
    public IconDTO icon;
    public String updatedOn;
    public String content;
    public WebLinksDTO webLinks;
    public List<PhoneDTO> phones;
    public List<AddressDTO> addresses;
    public List<TagDTO> tags;
    public List<ExhibitorContactDTO> contacts;
    public List<BoothDTO> booths;
}
