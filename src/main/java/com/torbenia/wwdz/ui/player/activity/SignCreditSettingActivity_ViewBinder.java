/*
 * Gives ButterKnife the view binder for SignCreditSettingActivity: bind wraps the target, finder
 * and source in a SignCreditSettingBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 芝麻信用设置 绑定控件
 */
public class SignCreditSettingActivity_ViewBinder implements ViewBinder<SignCreditSettingActivity> {

    @Override
    public Unbinder bind(Finder finder, SignCreditSettingActivity target, Object source) {
        return new SignCreditSettingBinder<>(target, finder, source);
    }
}
