package com.torbenia.wwdz.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class MineTitleBarView_ViewBinder implements ViewBinder<MineTitleBarView>  {
    @Override
    public Unbinder bind(Finder finder, MineTitleBarView target, Object source) {
        return new MineTitleBarViewBinder<>(target, finder, source);
    }
}
