/*
 * Connects SearchGoodsActivity to Butter Knife's ViewBinder interface. bind hands straight to
 * bindActivity, which first lets the Robust PatchProxy supply the Unbinder. Only if PatchProxy
 * reports the call unsupported does it build a SearchGoodsActivity_ViewBinding for the target.
 */
package com.torbenia.wwdz.ui.search.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SearchGoodsActivity_ViewBinder implements ViewBinder<SearchGoodsActivity> {
  /**
   * Static redirect hook that PatchProxy.proxy consults; it is passed in unchanged on every bind.
   */
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Unbinder bind(Finder finder, SearchGoodsActivity target, Object source) {
    return bindActivity(finder, (SearchGoodsActivity) target, source);
  }

  public Unbinder bindActivity(final Finder finder, final SearchGoodsActivity target,
      final Object source) {
    // Hands the arguments, their types and the Unbinder return type to PatchProxy; a supported
    // result is returned as is.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { finder, target, source }, this, patchRedirect, false, 11133, new Class[]{Finder.class, SearchGoodsActivity.class, Object.class}, Unbinder.class);
    if (proxyResult.isSupported) {
      return (Unbinder) proxyResult.result;
    }
    // The default path builds the ViewBinding from target, finder and source.
    return new SearchGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
