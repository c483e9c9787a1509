/*
 * A ViewBinder for CancelFollowDialog, used by ButterKnife to attach the dialog's click bindings.
 * bind forwards to createUnbinder, which returns a new CancelFollowDialogUnbinder built from the
 * target, finder and source.
 */
package com.torbenia.wwdz.ui.home.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CancelFollowDialog_ViewBinder implements ViewBinder<CancelFollowDialog> {
  public static ChangeQuickRedirect changeRedirect;

  @Override
  public Unbinder bind(Finder finder, CancelFollowDialog target, Object source) {
    // All binding work goes through createUnbinder, so a patch registered there also covers bind.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CancelFollowDialog target, Object source) {
    // If a patch handles the call, its Unbinder is returned and no CancelFollowDialogUnbinder is
    // created.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeRedirect, false, 4619, new Class[]{Finder.class, CancelFollowDialog.class, Object.class}, Unbinder.class);
    if (result.isSupported) {
      return (Unbinder) result.result;
    }
    return new CancelFollowDialogUnbinder<>(target, finder, source);
  }
}
