package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * butterknife 绑定辅助类
 */

public class LiveBlindShotDialog_ViewBinder implements ViewBinder<LiveBlindShotDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveBlindShotDialog target, Object source) {
        return new LiveBlindShotDialogUnbinder<>(target, finder, source);
    }
}
