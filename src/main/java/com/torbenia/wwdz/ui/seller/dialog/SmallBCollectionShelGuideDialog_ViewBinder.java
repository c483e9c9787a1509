/*
 * Links SmallBCollectionShelGuideDialog to its view binding by constructing
 * SmallBCollectionShelGuideDialog_ViewBinding with the target, finder and source and returning it
 * as the Unbinder.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SmallBCollectionShelGuideDialog_ViewBinder implements ViewBinder<SmallBCollectionShelGuideDialog> {

    @Override
    public Unbinder bind(Finder finder, SmallBCollectionShelGuideDialog target, Object source) {
        return new SmallBCollectionShelGuideDialog_ViewBinding<>(target,finder,source);
    }

}
