/*
 * Ties the inherited collateral list to the enclosing user, giving the user id and the user owner
 * type constant.
 */
package com.galvotor.fragments.ui_sections;

import com.galvotor.db.GalvotorDatabase;

public class UserCollateralListSectionFragment extends CollateralListSectionFragment {

    @Override
    public Long getOwnerId() {
        return ((UserSectionFragment) getParentFragment()).getUserId();
    }

    @Override
    public int getOwnerTypeId() {
        return GalvotorDatabase.TYPE_USER;
    }
}
