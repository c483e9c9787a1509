package com.torbenia.wwdz.ui.live.link.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveAnchorRejectReasonDialog_ViewBinder implements ViewBinder<LiveAnchorRejectReasonDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveAnchorRejectReasonDialog target, Object source) {
        return new LiveAnchorRejectReasonDialog_Unbinder<>(target, finder, source);
    }
}
