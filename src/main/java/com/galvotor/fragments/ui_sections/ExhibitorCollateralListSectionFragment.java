/*
 * Collateral section for the parent ExhibitorSectionFragment's exhibitor, matched on the exhibitor
 * id and the TYPE_EXHIBITOR owner type.
 */
package com.galvotor.fragments.ui_sections;

import com.galvotor.db.GalvotorDatabase;

public class ExhibitorCollateralListSectionFragment extends CollateralListSectionFragment {

    @Override
    public Long getOwnerId() {
        return ((ExhibitorSectionFragment) getParentFragment()).getExhibitorId();
    }

    @Override
    public int getOwnerTypeId() {
        return GalvotorDatabase.TYPE_EXHIBITOR;
    }
}
