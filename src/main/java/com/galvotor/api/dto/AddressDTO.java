/*
 * Carries one postal address of an exhibitor, with each part as nullable text.
 */
package com.galvotor.api.dto;

public class AddressDTO {
    public String street;
    public String street2;
    public String city;
    public String state;
    public String postalCode;
    public String countryCode;
}
