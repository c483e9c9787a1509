/*
 * Butter Knife view binder that returns a GoodsManagerNewDialogBinding, which binds the dialog's
 * views and clicks from source.
 */
package com.torbenia.wwdz.ui.live.goodsmanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsManagerNewDialog_ViewBinder implements ViewBinder<GoodsManagerNewDialog> {
    @Override
    public Unbinder bind(Finder finder, GoodsManagerNewDialog target, Object source) {
        return new GoodsManagerNewDialogBinding<>(target, finder, source);
    }
}
