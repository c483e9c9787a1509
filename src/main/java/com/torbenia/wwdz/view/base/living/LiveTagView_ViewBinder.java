package com.torbenia.wwdz.view.base.living;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates a binding that performs every view lookup in its constructor.
 */
public class LiveTagView_ViewBinder implements ViewBinder<LiveTagView> {
    @Override
    public Unbinder bind(Finder finder, LiveTagView target, Object source) {
        return new LiveTagViewBinding<>(target, finder, source);
    }
}
