/*
 * Connects ButterKnife to RecommendLiveListView. bind forwards to bindViews, which, unless a patch
 * takes over, builds a RecommendLiveListView_ViewBinding for the target from the finder and the
 * source. It returns that binding as the Unbinder the caller uses to release the bindings.
 */
package com.torbenia.wwdz.ui.community.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RecommendLiveListView_ViewBinder implements ViewBinder<RecommendLiveListView> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, RecommendLiveListView target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, RecommendLiveListView target, Object source) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 3419, new Class[]{Finder.class, RecommendLiveListView.class, Object.class}, Unbinder.class);
    if (proxy.isSupported) {
      return (Unbinder) proxy.result;
    }
    return new RecommendLiveListView_ViewBinding<>(target, finder, source);
  }
}
