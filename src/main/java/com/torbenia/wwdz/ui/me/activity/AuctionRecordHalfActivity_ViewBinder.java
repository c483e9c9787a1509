/*
 * Butter Knife view binder for AuctionRecordHalfActivity; each bind call returns a new
 * AuctionRecordHalfActivityBinder made from the target, finder and source.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionRecordHalfActivity_ViewBinder implements ViewBinder<AuctionRecordHalfActivity> {

    @Override
    public Unbinder bind(Finder finder, final AuctionRecordHalfActivity target, Object source) {
        return new AuctionRecordHalfActivityBinder<>(target, finder, source);
    }
}
