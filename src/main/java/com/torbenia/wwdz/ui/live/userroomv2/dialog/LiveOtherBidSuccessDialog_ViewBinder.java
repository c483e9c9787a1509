/*
 * Gives ButterKnife its ViewBinder for LiveOtherBidSuccessDialog; each bind call returns a new
 * unbinder built from the target, the finder and the source.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * butterknife 绑定辅助类
 */

public class LiveOtherBidSuccessDialog_ViewBinder implements ViewBinder<LiveOtherBidSuccessDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveOtherBidSuccessDialog target, Object source) {
        return new LiveOtherBidSuccessDialogUnbinder<>(target, finder, source);
    }
}
