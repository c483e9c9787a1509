package com.torbenia.wwdz.ui.me.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class MineCommonHroView_ViewBinder implements ViewBinder<MineCommonHroView> {
    @Override // com.telbenor.internal.ViewBinder
    public Unbinder bind(Finder finder, MineCommonHroView mineCommonHroView, Object obj) {
        return new MineCommonHroView_ViewBinder2<>(mineCommonHroView, finder, obj);
    }
}
