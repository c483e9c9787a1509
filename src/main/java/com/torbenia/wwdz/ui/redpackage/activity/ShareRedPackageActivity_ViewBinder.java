/*
 * Connects ShareRedPackageActivity to Butter Knife's ViewBinder interface. bind hands straight to
 * bindActivity. bindActivity first gives the Robust PatchProxy a chance to supply the Unbinder,
 * and otherwise builds a ShareRedPackageActivity_ViewBinding for the target.
 */
package com.torbenia.wwdz.ui.redpackage.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ShareRedPackageActivity_ViewBinder implements ViewBinder<ShareRedPackageActivity> {
  /**
   * Static redirect hook that PatchProxy.proxy consults for this class; it is passed in unchanged
   * on every bind.
   */
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Unbinder bind(Finder finder, ShareRedPackageActivity target, Object source) {
    return bindActivity(finder, (ShareRedPackageActivity) target, source);
  }

  public Unbinder bindActivity(final Finder finder, final ShareRedPackageActivity target,
      final Object source) {
    // Passes the arguments, their types and the return type to PatchProxy; when the result reports
    // isSupported, its result is returned instead of the default binding.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { finder, target, source }, this, patchRedirect, false, 11064, new Class[]{Finder.class, ShareRedPackageActivity.class, Object.class}, Unbinder.class);
    if (proxyResult.isSupported) {
      return (Unbinder) proxyResult.result;
    }
    // The default path: the ViewBinding constructor receives target, finder and source in that
    // order.
    return new ShareRedPackageActivity_ViewBinding<>(target, finder, source);
  }
}
