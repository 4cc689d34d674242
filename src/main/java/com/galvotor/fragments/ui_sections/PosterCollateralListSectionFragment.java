/*
 * Ties the inherited collateral list to the enclosing poster, giving its id and the poster owner
 * type constant.
 */
package com.galvotor.fragments.ui_sections;

import com.galvotor.db.GalvotorDatabase;

public class PosterCollateralListSectionFragment extends CollateralListSectionFragment {

    @Override
    public Long getOwnerId() {
        return ((PosterSectionFragment) getParentFragment()).getPosterId();
    }

    @Override
    public int getOwnerTypeId() {
        return GalvotorDatabase.TYPE_POSTER;
    }
}
