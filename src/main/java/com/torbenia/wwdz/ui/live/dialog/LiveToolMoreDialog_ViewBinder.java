package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds recyclerView through LiveToolMoreDialogBinding; the returned Unbinder releases the
 * binding.
 */
public class LiveToolMoreDialog_ViewBinder implements ViewBinder<LiveToolMoreDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveToolMoreDialog liveToolMoreDialog, Object source) {
        return new LiveToolMoreDialogBinding<>(liveToolMoreDialog, finder, source);
    }
}
