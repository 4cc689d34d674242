/*
 * Names one action type that the disabled-actions endpoint reports, by its name and type.
 */
package com.galvotor.api.dto;

public class ActionTypeDisabledDTO {
    public String name;
    public String type;
}
