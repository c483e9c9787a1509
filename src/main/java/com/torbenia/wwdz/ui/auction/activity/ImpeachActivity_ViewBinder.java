/*
 * Binds ImpeachActivity's views for ButterKnife, going through Robust's PatchProxy first. bind
 * hands off to bindActivity, which asks PatchProxy with its three arguments. If a patch reports
 * support, the patch's Unbinder is returned; otherwise a new ImpeachActivity_ViewBinding is
 * created.
 */
package com.torbenia.wwdz.ui.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImpeachActivity_ViewBinder implements ViewBinder<ImpeachActivity> {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Unbinder bind(Finder finder, ImpeachActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, ImpeachActivity target, Object source) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
            finder, target, source
    }, this, patchRedirect, false, 1347, new Class[] {
            Finder.class, ImpeachActivity.class, Object.class
    }, Unbinder.class);
    if (proxyResult.isSupported) {
      return (Unbinder) proxyResult.result;
    }
    return new ImpeachActivity_ViewBinding<>(target, finder, source);
  }
}
