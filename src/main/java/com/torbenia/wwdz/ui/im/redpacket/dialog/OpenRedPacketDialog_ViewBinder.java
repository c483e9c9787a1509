package com.torbenia.wwdz.ui.im.redpacket.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is done by constructing an OpenRedPacketDialogUnbinder, which is returned so the click
 * binding can be undone later.
 */
public class OpenRedPacketDialog_ViewBinder implements ViewBinder<OpenRedPacketDialog> {
    @Override
    public Unbinder bind(Finder finder, OpenRedPacketDialog target, Object source) {
        return new OpenRedPacketDialogUnbinder<>(target, finder, source);
    }
}
