/*
 * Supplies the ButterKnife view binder for LiveListActivity: bind casts the target and hands it to
 * the typed method, which lets the Robust patch proxy answer first and otherwise builds the
 * activity's ViewBinding.
 */
package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveListActivity_ViewBinder implements ViewBinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast throws ClassCastException if the target is not a LiveListActivity.
    return bindLiveListActivity(finder, (LiveListActivity) target, source);
  }

  public Unbinder bindLiveListActivity(final Finder finder1, final LiveListActivity target, Object source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder1, target, source}, this, changeQuickRedirect, false, 5962, new Class[]{Finder.class, LiveListActivity.class, Object.class}, Unbinder.class);
    // A patch that supports this call supplies the Unbinder, and the binding below is skipped.
    if (result.isSupported) {
        return (Unbinder) result.result;
    }
    return new LiveListActivity_ViewBinding<>(target, finder1, source);
  }
}
