/*
 * Lets ButterKnife bind an ImmersiveLiveMsgList by creating the unbinder, which assigns its view
 * field during construction.
 */
package com.torbenia.wwdz.ui.live.view.msglist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ImmersiveLiveMsgList_ViewBinder implements ViewBinder<ImmersiveLiveMsgList> {
    @Override
    public Unbinder bind(Finder finder, ImmersiveLiveMsgList target, Object source) {
        return new ImmersiveLiveMsgListUnbinder<>(target, finder, source);
    }
}
