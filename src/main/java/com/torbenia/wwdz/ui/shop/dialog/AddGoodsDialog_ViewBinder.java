/*
 * Butter Knife binder that creates the AddGoodsDialog_ViewBinding wiring the dialog's @OnClick
 * handler to its three views, unless a Robust patch supplies the Unbinder instead.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AddGoodsDialog_ViewBinder implements ViewBinder<AddGoodsDialog> {
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public Unbinder bind(Finder finder, AddGoodsDialog target, Object source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, quickRedirect, false, 12295, new Class[]{Finder.class, AddGoodsDialog.class, Object.class}, Unbinder.class);
    if (result.isSupported) {
      return (Unbinder) result.result;
    }
    // The returned Unbinder is what later releases these bindings.
    return new AddGoodsDialog_ViewBinding<>(target, finder, source);
  }
}
