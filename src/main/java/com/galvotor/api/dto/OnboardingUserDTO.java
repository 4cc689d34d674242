/*
 * Holds the onboarding lookup result for an email, with its account-found and active flags.
 */
package com.galvotor.api.dto;

public class OnboardingUserDTO {
    public String email;
    public String phone;
    public boolean active;
    public boolean accountFound;
}
