package com.torbenia.wwdz.ui.player.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PasswordInputDialog_ViewBinder implements ViewBinder {
  public static ChangeQuickRedirect redirect;

  @Override
  public Unbinder bind(Finder finder, Object obj, Object obj2) {
    // The cast throws ClassCastException if obj is not a PasswordInputDialog.
    return bindTarget(finder, (PasswordInputDialog) obj, obj2);
  }

  public Unbinder bindTarget(Finder finder, PasswordInputDialog passwordInputDialog,
      Object obj) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, passwordInputDialog, obj}, this, redirect, false, 10484, new Class[]{Finder.class, PasswordInputDialog.class, Object.class}, Unbinder.class);
    // Without a patch result, a new unbinder is built around the dialog, the finder and the source
    // object.
    return proxy.isSupported ? (Unbinder) proxy.result : new PasswordInputDialogUnbinder<>(passwordInputDialog, finder, obj);
  }
}
