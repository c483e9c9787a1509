/*
 * ButterKnife view binder for SimpleImageDialog. bind returns a SimpleImageDialogUnbinder built
 * from the target, the finder and the source view.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SimpleImageDialog_ViewBinder implements ViewBinder<SimpleImageDialog> {
    public SimpleImageDialog_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, SimpleImageDialog target, Object source) {
        return new SimpleImageDialogUnbinder<>(target, finder, source);
    }
}
