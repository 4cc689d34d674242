/*
 * Links a user to a target user under a numeric role id, where 1 is the contact role.
 */
package com.galvotor.models;

import com.galvotor.models.gen.BaseUserRoleUser;

public class UserRoleUser extends BaseUserRoleUser {

    public static final int ROLE_USER_CONTACT = 1;

    public UserRoleUser(Long userId, int roleId, Long targetUserId) {
        setUserId(userId);
        setRoleId(roleId);
        setTargetUserId(targetUserId);
    }

}
