/*
 * Butter Knife binder that builds the HintDialog_ViewBinding, which fills tvTitle and hooks up the
 * confirm and cancel clicks, unless a Robust patch returns its own Unbinder.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HintDialog_ViewBinder implements ViewBinder<HintDialog> {
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public Unbinder bind(Finder finder, HintDialog target, Object source) {
    // Same proxy check as the dialogs: a patched result takes precedence over the default binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, quickRedirect, false, 12322, new Class[]{Finder.class, HintDialog.class, Object.class}, Unbinder.class);
    if (result.isSupported) {
      return (Unbinder) result.result;
    }
    return new HintDialog_ViewBinding<>(target, finder, source);
  }
}
