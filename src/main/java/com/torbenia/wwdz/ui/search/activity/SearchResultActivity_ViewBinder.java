/*
 * Connects SearchResultActivity to Butter Knife's ViewBinder interface. bind hands straight to
 * bindActivity, which asks the Robust PatchProxy first and returns its Unbinder when the proxy
 * reports the call supported. Otherwise it falls back to building a
 * SearchResultActivity_ViewBinding for the target.
 */
package com.torbenia.wwdz.ui.search.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SearchResultActivity_ViewBinder implements ViewBinder<SearchResultActivity> {
  /**
   * Static redirect hook that PatchProxy.proxy consults; it is passed in unchanged on every bind.
   */
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Unbinder bind(Finder finder, SearchResultActivity target, Object source) {
    return bindActivity(finder, (SearchResultActivity) target, source);
  }

  public Unbinder bindActivity(final Finder finder, final SearchResultActivity target,
      final Object source) {
    // Passes arguments, parameter types and the Unbinder return type to PatchProxy; a supported
    // result replaces the default binding.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { finder, target, source }, this, patchRedirect, false, 11149, new Class[]{Finder.class, SearchResultActivity.class, Object.class}, Unbinder.class);
    if (proxyResult.isSupported) {
      return (Unbinder) proxyResult.result;
    }
    // The default path builds the ViewBinding from target, finder and source.
    return new SearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
