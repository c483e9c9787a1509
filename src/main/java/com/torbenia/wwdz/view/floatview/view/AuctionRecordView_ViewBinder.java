/*
 * ButterKnife binder entry point that hands the target AuctionRecordView, the finder and the
 * source to a new AuctionRecordViewBinder.
 */
package com.torbenia.wwdz.view.floatview.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionRecordView_ViewBinder implements ViewBinder<AuctionRecordView> {
    @Override
    public Unbinder bind(Finder finder, AuctionRecordView target, Object source) {
        return new AuctionRecordViewBinder<>(target, finder, source);
    }
}
