/*
 * Supplies the view binder for BatchSendAuctionFragment: bind delegates to createUnbinder, which
 * first offers the call to PatchProxy.proxy and returns its result when it reports isSupported,
 * and otherwise builds an AuctionFragmentUnbinder from the target, finder and source.
 */
package com.torbenia.wwdz.ui.player.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BatchSendAuctionFragment_ViewBinder implements ViewBinder<BatchSendAuctionFragment> {
  /**
   * Stays null unless assigned from outside; passed to the proxy call on every bind.
   */
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Unbinder bind(Finder finder, final BatchSendAuctionFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final BatchSendAuctionFragment target, Object source) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{finder, target, source}, this, patchRedirect, false, 10544, new Class[]{Finder.class, BatchSendAuctionFragment.class, Object.class}, Unbinder.class);
    if (proxyResult.isSupported) {
      return (Unbinder)proxyResult.result;
    }
    return new AuctionFragmentUnbinder<BatchSendAuctionFragment>(target, finder, source);
  }
}
