package com.galvotor.fragments.ui_sections;

public class ExhibitorCollateralListSectionFragment extends CollateralListSectionFragment {

    @Override
    public Long getOwnerId() {
        return ((ExhibitorSectionFragment) getParentFragment()).getExhibitorId();
    }

    @Override
    public int getOwnerTypeId() {
        return 3;
    }
}
