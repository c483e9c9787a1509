package com.torbenia.wwdz.ui.live.view.msglist;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Builds the unbinder, whose constructor does the view lookup.
 */
public class ImmersiveLiveMsgList_ViewBinder implements ViewBinder<ImmersiveLiveMsgList> {
    @Override
    public Unbinder bind(Finder finder, ImmersiveLiveMsgList target, Object source) {
        return new ImmersiveLiveMsgListUnbinder<>(target, finder, source);
    }
}
