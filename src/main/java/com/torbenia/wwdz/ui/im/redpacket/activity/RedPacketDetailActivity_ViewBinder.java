/*
 * Returns a new RedPacketDetailActivityUnbinder built from the target, finder and source, which
 * binds this activity's views.
 */
package com.torbenia.wwdz.ui.im.redpacket.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RedPacketDetailActivity_ViewBinder implements ViewBinder<RedPacketDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, RedPacketDetailActivity target, Object source) {
        return new RedPacketDetailActivityUnbinder<>(target, finder, source);
    }
}
