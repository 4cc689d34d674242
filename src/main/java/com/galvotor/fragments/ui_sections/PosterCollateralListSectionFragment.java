package com.galvotor.fragments.ui_sections;

public class PosterCollateralListSectionFragment extends CollateralListSectionFragment {

    @Override
    public Long getOwnerId() {
        return ((PosterSectionFragment) getParentFragment()).getPosterId();
    }

    @Override
    public int getOwnerTypeId() {
        return 7;
    }
}
