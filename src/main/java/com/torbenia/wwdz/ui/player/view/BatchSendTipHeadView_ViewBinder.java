/*
 * ButterKnife ViewBinder for BatchSendTipHeadView; binding happens inside the
 * BatchSendTipHeadViewUnbinder constructor it returns.
 */
package com.torbenia.wwdz.ui.player.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BatchSendTipHeadView_ViewBinder implements ViewBinder<BatchSendTipHeadView> {
    @Override
    public Unbinder bind(Finder finder, BatchSendTipHeadView target, Object source) {
        return new BatchSendTipHeadViewUnbinder<>(target, finder, source);
    }
}
