/*
 * ButterKnife entry point for HeightBidSuccessDialog that returns a new
 * HeightBidSuccessDialogUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HeightBidSuccessDialog_ViewBinder implements ViewBinder<HeightBidSuccessDialog> {
    @Override
    public Unbinder bind(Finder finder, HeightBidSuccessDialog target, Object source) {
        return new HeightBidSuccessDialogUnbinder<>(target, finder, source);
    }
}
