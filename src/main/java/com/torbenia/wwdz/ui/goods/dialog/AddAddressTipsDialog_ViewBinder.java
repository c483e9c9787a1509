/*
 * Binds the add-address dialog's views for ButterKnife by creating a new unbinder for the target,
 * finder and source.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 新增地址弹窗
 */
public class AddAddressTipsDialog_ViewBinder implements ViewBinder<AddAddressTipsDialog> {
    @Override
    public Unbinder bind(Finder finder, AddAddressTipsDialog target, Object source) { return new AddAddressTipsDialog_Unbinder<>(target, finder, source); }
}
