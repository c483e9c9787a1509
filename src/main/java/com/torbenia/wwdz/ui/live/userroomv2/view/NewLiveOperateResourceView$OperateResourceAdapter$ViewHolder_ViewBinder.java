/*
 * Supplies the ButterKnife binding for the banner item holder nested in
 * NewLiveOperateResourceView's adapter. bind passes the holder, finder and source into an
 * OperateResourceViewHolderBinder and returns that as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewLiveOperateResourceView$OperateResourceAdapter$ViewHolder_ViewBinder implements ViewBinder<NewLiveOperateResourceView.OperateResourceAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, NewLiveOperateResourceView.OperateResourceAdapter.ViewHolder target, Object source) {
        return new OperateResourceViewHolderBinder<>(target, finder, source);
    }
}
