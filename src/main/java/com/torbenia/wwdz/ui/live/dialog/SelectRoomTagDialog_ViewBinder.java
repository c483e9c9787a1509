/*
 * Creates the view binding for SelectRoomTagDialog: bind forwards to bindView, which returns a
 * SelectRoomTagDialogUnbinder built from the target, finder and source unless a PatchProxy
 * redirect supplies the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SelectRoomTagDialog_ViewBinder implements butterknife.internal.ViewBinder<SelectRoomTagDialog> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, SelectRoomTagDialog target, Object source) {
        // The cast is to the type already declared, so bind and bindView follow the same path.
        return bindView(finder, (SelectRoomTagDialog) target, source);
    }

    public Unbinder bindView(Finder finder, SelectRoomTagDialog target, Object source) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{finder, target, source}, this, patchRedirect, false, 6850, new Class[]{Finder.class, SelectRoomTagDialog.class, Object.class}, Unbinder.class);
        return !patch.isSupported ? new SelectRoomTagDialogUnbinder<>(target, finder, source) : (Unbinder) patch.result;
    }
}
