/*
 * Implements ButterKnife's ViewBinder for PublishBottomView by returning a new
 * PublishBottomViewBinding, which fills the target's view fields from the source.
 */
package com.torbenia.wwdz.ui.b2b.publish.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PublishBottomView_ViewBinder implements ViewBinder<PublishBottomView> {
    @Override
    public Unbinder bind(Finder finder, PublishBottomView target, Object source) {
        return new PublishBottomViewBinding<>(target, finder, source);
    }
}
