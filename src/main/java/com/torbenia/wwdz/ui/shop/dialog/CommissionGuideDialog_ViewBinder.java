/*
 * Butter Knife binder for CommissionGuideDialog, returning a CommissionGuideDialog_ViewBinding
 * that connects the close icon's click to the dialog, or a Robust patch's Unbinder when a patch
 * handles bind.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommissionGuideDialog_ViewBinder implements ViewBinder<CommissionGuideDialog> {
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public Unbinder bind(Finder finder, CommissionGuideDialog target, Object source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, quickRedirect, false, 12313, new Class[]{Finder.class, CommissionGuideDialog.class, Object.class}, Unbinder.class);
    if (result.isSupported) {
      return (Unbinder) result.result;
    }
    // target receives the bindings, while finder and source are used to locate its views.
    return new CommissionGuideDialog_ViewBinding<>(target, finder, source);
  }
}
