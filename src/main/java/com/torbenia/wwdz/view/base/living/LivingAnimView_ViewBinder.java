/*
 * Implements ViewBinder for LivingAnimView by returning a new LivingAnimViewBinding, which looks
 * up the views in its constructor.
 */
package com.torbenia.wwdz.view.base.living;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LivingAnimView_ViewBinder implements ViewBinder<LivingAnimView> {
    @Override
    public Unbinder bind(Finder finder, LivingAnimView target, Object source) {
        return new LivingAnimViewBinding<>(target, finder, source);
    }
}
