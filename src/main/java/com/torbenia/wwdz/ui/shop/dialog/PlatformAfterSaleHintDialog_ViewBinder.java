/*
 * Butter Knife binder that returns a PlatformAfterSaleHintDialog_ViewBinding tying the two service
 * buttons to the dialog's click method, or the Unbinder from a Robust patch when one handles bind.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlatformAfterSaleHintDialog_ViewBinder implements ViewBinder<PlatformAfterSaleHintDialog> {
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public Unbinder bind(Finder finder, PlatformAfterSaleHintDialog target, Object source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, quickRedirect, false, 12331, new Class[]{Finder.class, PlatformAfterSaleHintDialog.class, Object.class}, Unbinder.class);
    if (result.isSupported) {
      return (Unbinder) result.result;
    }
    // A new binding is created on each bind call, so each dialog instance gets its own.
    return new PlatformAfterSaleHintDialog_ViewBinding<>(target, finder, source);
  }
}
