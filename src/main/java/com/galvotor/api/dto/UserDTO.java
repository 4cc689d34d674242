/*
 * A user as the API sends it, with nested employee, icon, web link, phone, address and tag data.
 * anonymousUser builds the user of a signed-out session, and two helpers derive the icon URI and
 * the display name from the fields.
 */
package com.galvotor.api.dto;

import android.text.TextUtils;

import java.util.List;

public class UserDTO {
    public long id;
    public String firstName;
    public String lastName;
    public String email;
    public String salutation;
    public String suffix;
    public String currentState;
    public String updatedOn;
    public String content;
    public String token;
    public String password;
    public EmployeeDTO employee;
    public IconDTO icon;
    public WebLinksDTO webLinks;
    public List<PhoneDTO> phones;
    public List<AddressDTO> addresses;
    public List<TagDTO> tags;
    /** The codes a scanner reads from this user's badge. */
    public List<String> clientIds;

    /**
     * The user of an anonymous session: no id, no token, state "anonymous".
     */
    public static UserDTO anonymousUser() {
        UserDTO user = new UserDTO();
        user.firstName = "Anonymous";
        user.lastName = "";
        user.currentState = "anonymous";
        // A non-null icon lets getIconUri and other readers of icon fields skip the null case for
        // the anonymous user.
        user.icon = new IconDTO();
        return user;
    }

    /**
     * Null when the user has no icon; otherwise whatever uri the icon holds.
     */
    public String getIconUri() {
        return icon == null ? null : icon.uri;
    }

    /**
     * The space is added only when lastName has text: "Ann" and "" give "Ann", "Ann" and "Lee"
     * give "Ann Lee".
     */
    public String getFullName() {
        return TextUtils.isEmpty(lastName) ? firstName : firstName + " " + lastName;
    }
}
