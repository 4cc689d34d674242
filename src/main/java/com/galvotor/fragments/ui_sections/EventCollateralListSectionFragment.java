package com.galvotor.fragments.ui_sections;

public class EventCollateralListSectionFragment extends CollateralListSectionFragment {

    @Override
    public Long getOwnerId() {
        return ((EventSectionFragment) getParentFragment()).getEventId();
    }

    @Override
    public int getOwnerTypeId() {
        return 4;
    }
}
