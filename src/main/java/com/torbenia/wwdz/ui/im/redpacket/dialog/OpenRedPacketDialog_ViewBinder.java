/*
 * Connects Butter Knife's binding call for OpenRedPacketDialog to OpenRedPacketDialogUnbinder,
 * which does the binding and is returned so it can be unbound later.
 */
package com.torbenia.wwdz.ui.im.redpacket.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OpenRedPacketDialog_ViewBinder implements ViewBinder<OpenRedPacketDialog> {
    @Override
    public Unbinder bind(Finder finder, OpenRedPacketDialog target, Object source) {
        return new OpenRedPacketDialogUnbinder<>(target, finder, source);
    }
}
