/*
 * Butter Knife view binder for ShopUpdateDialog. bind hands the target, finder and source to a new
 * DialogUnbinder and returns it. When PatchProxy reports the call as supported, bind returns the
 * proxy's result instead.
 */
package com.torbenia.wwdz.ui.order.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ShopUpdateDialog_ViewBinder implements ViewBinder<ShopUpdateDialog> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, ShopUpdateDialog target, Object source) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 9762, new Class[]{Finder.class, ShopUpdateDialog.class, Object.class}, Unbinder.class);
    if (proxyResult.isSupported) {
      return (Unbinder) proxyResult.result;
    }
    return new DialogUnbinder<>(target, finder, source);
  }
}
