package com.galvotor.fragments.ui_sections;

public class UserCollateralListSectionFragment extends CollateralListSectionFragment {

    @Override
    public Long getOwnerId() {
        return ((UserSectionFragment) getParentFragment()).getUserId();
    }

    @Override
    public int getOwnerTypeId() {
        return 2;
    }
}
