package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveToolDialog_ViewBinder implements ViewBinder<LiveToolDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveToolDialog liveToolDialog, Object source) {
        return new LiveToolDialogBinding<>(liveToolDialog, finder, source);
    }
}
