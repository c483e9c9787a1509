/*
 * Connects LiveGoodsListDialog to ButterKnife's ViewBinder contract; each bind call returns a new
 * LiveGoodsListDialogBinder for the given target, finder and source.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveGoodsListDialog_ViewBinder implements ViewBinder<LiveGoodsListDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveGoodsListDialog target, Object source) {
        return new LiveGoodsListDialogBinder<>(target, finder, source);
    }
}
