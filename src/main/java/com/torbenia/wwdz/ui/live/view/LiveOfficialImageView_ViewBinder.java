package com.torbenia.wwdz.ui.live.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveOfficialImageView_ViewBinder implements ViewBinder<LiveOfficialImageView> {
    @Override
    public Unbinder bind(Finder finder, LiveOfficialImageView target, Object source) {
        return new LiveOfficialImageViewBinder<>(target, finder, source);
    }
}
