/*
 * ButterKnife binding that finds the single content TextView of a NewCircleIView by id and stores
 * it in tvNewCircleContent; unbind does nothing.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class NewCircleViewBinding<T extends NewCircleIView> implements Unbinder {
    public NewCircleViewBinding(T target, Finder finder, Object source) {
        target.tvNewCircleContent = finder.findRequiredViewAsType(source, 2131302066, "field 'tvNewCircleContent'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
