/*
 * Returns a new OpenRedPacketActivityUnbinder built from the target, finder and source, which
 * binds this activity's views.
 */
package com.torbenia.wwdz.ui.im.redpacket.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OpenRedPacketActivity_ViewBinder implements ViewBinder<OpenRedPacketActivity> {
    @Override
    public Unbinder bind(Finder finder, OpenRedPacketActivity target, Object source) {
        return new OpenRedPacketActivityUnbinder<>(target, finder, source);
    }
}
