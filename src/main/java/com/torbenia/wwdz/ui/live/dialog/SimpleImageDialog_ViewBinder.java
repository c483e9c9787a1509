package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands all view binding for SimpleImageDialog to SimpleImageDialogUnbinder, along with finder and
 * source.
 */
public class SimpleImageDialog_ViewBinder implements ViewBinder<SimpleImageDialog> {
    public SimpleImageDialog_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, SimpleImageDialog target, Object source) {
        return new SimpleImageDialogUnbinder<>(target, finder, source);
    }
}
