package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding entry point; each bind creates a new LiveRiskWarningDialogBinder for target.
 */
public class LiveRiskWarningDialog_ViewBinder implements ViewBinder<LiveRiskWarningDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveRiskWarningDialog target, Object source) {
        return new LiveRiskWarningDialogBinder<>(target, finder, source);
    }
}
