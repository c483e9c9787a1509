package com.torbenia.wwdz.view.base.title;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class WwdzTitleBar_ViewBinder implements ViewBinder<WwdzTitleBar> {

    @Override public Unbinder bind(Finder finder, WwdzTitleBar target, Object source) {
        return new WwdzTitleBarBinding<>(target, finder, source);
    }

}
