/*
 * Fills the list field of an ImmersiveLiveMsgList from the source view, by resource id, when
 * constructed; unbind leaves that field as it is.
 */
package com.torbenia.wwdz.ui.live.view.msglist;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ImmersiveLiveMsgListUnbinder<T extends ImmersiveLiveMsgList> implements Unbinder {

    public ImmersiveLiveMsgListUnbinder(T target, Finder finder, Object source) {
        target.rv_msg_group_list = finder.findRequiredViewAsType(source, 2131300297,"field 'rv_msg_group_list'",LiveMsgListRecyclerView.class);
    }

    @Override
    public void unbind() {
        
    }
}
