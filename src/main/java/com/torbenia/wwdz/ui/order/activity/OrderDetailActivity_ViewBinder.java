/*
 * ButterKnife binder for OrderDetailActivity: bind returns a new OrderDetailActivityBinding that
 * holds the target, finder and source, unless a loaded Robust patch supplies the Unbinder instead.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderDetailActivity_ViewBinder implements ViewBinder<OrderDetailActivity> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, OrderDetailActivity target, Object source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 9471,
        new Class[]{Finder.class, OrderDetailActivity.class, Object.class}, Unbinder.class);
    // When a patch handles the call, its result is cast to Unbinder and returned, and no binding
    // is built.
    if (result.isSupported) {
      return (Unbinder) result.result;
    }
    // Every call builds a fresh binding, which the caller keeps so it can unbind later.
    return new OrderDetailActivityBinding<>(target, finder, source);
  }

}
