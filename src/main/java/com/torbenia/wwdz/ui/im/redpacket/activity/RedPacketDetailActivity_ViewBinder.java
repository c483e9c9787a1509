package com.torbenia.wwdz.ui.im.redpacket.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * View binding for RedPacketDetailActivity, handed to RedPacketDetailActivityUnbinder.
 */
public class RedPacketDetailActivity_ViewBinder implements ViewBinder<RedPacketDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, RedPacketDetailActivity target, Object source) {
        return new RedPacketDetailActivityUnbinder<>(target, finder, source);
    }
}
