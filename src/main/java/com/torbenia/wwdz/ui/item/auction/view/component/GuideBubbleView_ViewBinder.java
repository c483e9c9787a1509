/*
 * Gives ButterKnife the binding for GuideBubbleView. bind builds a GuideBubbleViewUnbinder, which
 * looks up the views and sets the close listener, and returns it for later unbinding.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GuideBubbleView_ViewBinder implements ViewBinder<GuideBubbleView> {
    @Override
    public Unbinder bind(Finder finder, GuideBubbleView target, Object source) {
        return new GuideBubbleViewUnbinder<>(target, finder, source);
    }
}
