/*
 * Binds the views of the bid-success share dialog for ButterKnife. Each bind call returns a new
 * unbinder that holds the target, finder and source.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 弹窗: 加价成功, 分享减免弹窗
 */
public class AuctionMarkUpMarketingReductionSuccessDialog_ViewBinder implements ViewBinder<AuctionMarkUpMarketingReductionSuccessDialog> {
    @Override
    public Unbinder bind(Finder finder, AuctionMarkUpMarketingReductionSuccessDialog target, Object source) {
        return new AuctionMarkUpMarketingReductionSuccessDialog_Unbinder<>(target, finder, source);
    }
}
