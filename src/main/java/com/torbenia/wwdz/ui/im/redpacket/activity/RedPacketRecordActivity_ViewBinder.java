/*
 * Returns a new RedPacketRecordActivityUnbinder built from the target, finder and source, which
 * binds this activity's views.
 */
package com.torbenia.wwdz.ui.im.redpacket.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RedPacketRecordActivity_ViewBinder implements ViewBinder<RedPacketRecordActivity> {
    @Override
    public Unbinder bind(Finder finder, RedPacketRecordActivity target, Object source) {
        return new RedPacketRecordActivityUnbinder<>(target, finder, source);
    }
}
