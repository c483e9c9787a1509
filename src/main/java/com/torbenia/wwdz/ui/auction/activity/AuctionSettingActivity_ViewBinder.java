/*
 * Binds views for AuctionSettingActivity by returning an AuctionSettingActivityUnbinder made from
 * the target, finder and source. The work is done in bindView, which first offers the call to
 * PatchProxy through the static changeQuickRedirect field and uses its result instead when the
 * proxy reports the call as supported.
 */
package com.torbenia.wwdz.ui.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AuctionSettingActivity_ViewBinder implements ViewBinder<AuctionSettingActivity> {
  /**
   * Read by PatchProxy on each bindView call; while it stays null the normal binding path is
   * taken.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, AuctionSettingActivity target, Object source) {
    return bindView(finder, target, source);
  }

  public Unbinder bindView(Finder finder, AuctionSettingActivity target, Object source) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 1273, new Class[]{Finder.class, AuctionSettingActivity.class, Object.class}, Unbinder.class);
    // A supported proxy result replaces the whole method, and its result is cast and returned as
    // the Unbinder.
    if (proxyResult.isSupported) {
      return (Unbinder) proxyResult.result;
    }
    // The usual path constructs the unbinder, which takes the target first, then the finder and
    // source.
    return new AuctionSettingActivityUnbinder<>(target, finder, source);
  }
}
