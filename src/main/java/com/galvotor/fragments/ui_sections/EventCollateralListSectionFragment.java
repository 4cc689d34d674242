/*
 * Collateral section for the parent EventSectionFragment's event, matched on the event id and the
 * TYPE_EVENT owner type.
 */
package com.galvotor.fragments.ui_sections;

import com.galvotor.db.GalvotorDatabase;

public class EventCollateralListSectionFragment extends CollateralListSectionFragment {

    @Override
    public Long getOwnerId() {
        return ((EventSectionFragment) getParentFragment()).getEventId();
    }

    @Override
    public int getOwnerTypeId() {
        return GalvotorDatabase.TYPE_EVENT;
    }
}
