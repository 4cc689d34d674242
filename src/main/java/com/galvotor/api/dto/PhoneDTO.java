/*
 * Plain public fields holding one set of work, cell and fax phone numbers, as listed in a user's
 * phones.
 */
package com.galvotor.api.dto;

public class PhoneDTO {
    public String workNumber;
    public String cellNumber;
    public String faxNumber;
}
