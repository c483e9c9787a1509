/*
 * Finds the holder's one message text view in the source and assigns it. Unbind has nothing to
 * undo because no listener is attached.
 */
package com.torbenia.wwdz.ui.live.sign.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MsgHolderUnbinder<T extends GiftReceiveMsgAdapter.MsgHolder> implements Unbinder {
    public MsgHolderUnbinder(T target, Finder finder, Object source) {
        target.tvReceiveInfo = finder.findRequiredViewAsType(source, 2131302368, "field 'tvReceiveInfo'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
