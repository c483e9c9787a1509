/*
 * Supplies the ButterKnife view binder for SubAccountListActivity: bind casts the target and hands
 * it to the typed method, which first lets the Robust patch proxy answer and otherwise builds the
 * activity's ViewBinding from the finder and source.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SubAccountListActivity_ViewBinder implements ViewBinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast throws ClassCastException if the target is not a SubAccountListActivity.
    return bindSubAccountListActivity(finder, (SubAccountListActivity) target, source);
  }

  public Unbinder bindSubAccountListActivity(final Finder finder1, final SubAccountListActivity target, Object source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder1, target, source}, this, changeQuickRedirect, false, 5847, new Class[]{Finder.class, SubAccountListActivity.class, Object.class}, Unbinder.class);
    // When a loaded patch supports this call, its result is returned as the Unbinder and no
    // binding is created here.
    if (result.isSupported) {
        return (Unbinder) result.result;
    }
    return new SubAccountListActivity_ViewBinding<>(target, finder1, source);
  }
}
