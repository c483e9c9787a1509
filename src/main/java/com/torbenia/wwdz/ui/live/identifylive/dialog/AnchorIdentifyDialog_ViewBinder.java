/*
 * Connects AnchorIdentifyDialog to ButterKnife's ViewBinder contract: bind passes target, finder
 * and source to AnchorIdentifyUnbinder and returns that object as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AnchorIdentifyDialog_ViewBinder implements ViewBinder<AnchorIdentifyDialog> {
    @Override
    public Unbinder bind(Finder finder, AnchorIdentifyDialog target, Object source) {
        return new AnchorIdentifyUnbinder<>(target, finder, source);
    }
}
