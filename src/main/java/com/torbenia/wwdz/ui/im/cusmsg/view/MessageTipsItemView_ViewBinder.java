/*
 * Lets ButterKnife build a binding for a MessageTipsItemView, passing on the finder and source the
 * binding uses to look up views.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the {@link MessageTipsItemView_ViewBinding} for a {@link MessageTipsItemView}.
 */
public class MessageTipsItemView_ViewBinder implements ViewBinder<MessageTipsItemView> {
    @Override
    public Unbinder bind(Finder finder, MessageTipsItemView target, Object source) {
        return new MessageTipsItemView_ViewBinding<>(target, finder, source);
    }
}
