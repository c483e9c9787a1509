/*
 * Gives ButterKnife its ViewBinder for LiveBlindShotDialog; each bind call returns a new unbinder
 * built from the target, the finder and the source.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * butterknife 绑定辅助类
 */

public class LiveBlindShotDialog_ViewBinder implements ViewBinder<LiveBlindShotDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveBlindShotDialog target, Object source) {
        return new LiveBlindShotDialogUnbinder<>(target, finder, source);
    }
}
