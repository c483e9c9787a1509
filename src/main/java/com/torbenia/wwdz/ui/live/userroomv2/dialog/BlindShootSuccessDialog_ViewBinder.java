/*
 * Gives ButterKnife its ViewBinder for BlindShootSuccessDialog; each bind call returns a new
 * unbinder built from the target, the finder and the source.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * butterknife 绑定辅助类
 */

public class BlindShootSuccessDialog_ViewBinder implements ViewBinder<BlindShootSuccessDialog> {
    @Override
    public Unbinder bind(Finder finder, BlindShootSuccessDialog target, Object source) {
        return new BlindShootSuccessDialogUnbinder<>(target, finder, source);
    }
}
