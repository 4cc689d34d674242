package com.galvotor.models;

import com.galvotor.models.gen.BaseExhibitorRoleUser;

/**
 * This model handles a link between an exhibitor, a role and a user.
 */
public class ExhibitorRoleUser extends BaseExhibitorRoleUser {

	/**
	 * Role ids stored through setRoleId; the constructor's roleId takes one of these.
	 */
	public static final int ROLE_EXHIBITOR_FOLLOWER = 1;
	public static final int ROLE_EXHIBITOR_CONTACT = 2;

	public ExhibitorRoleUser(Long exhibitorId, int roleId, Long userId) {
		setExhibitorId(exhibitorId);
		setUserId(userId);
		setRoleId(roleId);

	}

}
