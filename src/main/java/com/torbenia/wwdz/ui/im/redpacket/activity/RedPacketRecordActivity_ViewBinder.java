package com.torbenia.wwdz.ui.im.redpacket.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * View binding for RedPacketRecordActivity, handed to RedPacketRecordActivityUnbinder.
 */
public class RedPacketRecordActivity_ViewBinder implements ViewBinder<RedPacketRecordActivity> {
    @Override
    public Unbinder bind(Finder finder, RedPacketRecordActivity target, Object source) {
        return new RedPacketRecordActivityUnbinder<>(target, finder, source);
    }
}
