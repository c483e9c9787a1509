/*
 * Supplies the ButterKnife Unbinder for a RealNameIdentifyHintDialog; bind narrows the generic
 * target by cast and forwards to bindTarget.
 */
package com.torbenia.wwdz.ui.player.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RealNameIdentifyHintDialog_ViewBinder implements ViewBinder {
  /**
   * Passed to PatchProxy in bindTarget, so a patch can take over how the Unbinder is made.
   */
  public static ChangeQuickRedirect redirect;

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast throws ClassCastException if target is not a RealNameIdentifyHintDialog.
    return bindTarget(finder, (RealNameIdentifyHintDialog) target, source);
  }

  public Unbinder bindTarget(Finder finder, RealNameIdentifyHintDialog realNameIdentifyHintDialog,
      Object source) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, realNameIdentifyHintDialog, source}, this, redirect, false, 10493, new Class[]{Finder.class, RealNameIdentifyHintDialog.class, Object.class}, Unbinder.class);
    // Without a supporting patch, a RealNameIdentifyHintDialogUnbinder is constructed from the
    // dialog, finder and source, in that argument order.
    return proxy.isSupported ? (Unbinder) proxy.result : new RealNameIdentifyHintDialogUnbinder<>(realNameIdentifyHintDialog, finder, source);
  }
}
