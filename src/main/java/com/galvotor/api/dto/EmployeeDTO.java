/*
 * Holds a position and an organization pair as plain text.
 */
package com.galvotor.api.dto;

public class EmployeeDTO {
    public String position;
    public String organization;
}
