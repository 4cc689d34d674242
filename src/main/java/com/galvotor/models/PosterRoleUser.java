/*
 * Link record tying a poster id, a role id and a user id together through the generated base
 * setters.
 */
package com.galvotor.models;

import com.galvotor.models.gen.BasePosterRoleUser;

public class PosterRoleUser extends BasePosterRoleUser {

    public static final int ROLE_MY_POSTER = 1;

    public PosterRoleUser(Long posterId, int roleId, Long userId) {
        setPosterId(posterId);
        setUserId(userId);
        setRoleId(roleId);
    }
}
