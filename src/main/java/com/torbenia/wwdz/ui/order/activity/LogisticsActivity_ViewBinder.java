/*
 * ButterKnife binder for LogisticsActivity: bind returns a new LogisticsActivityBinding that holds
 * the target, finder and source, unless a loaded Robust patch supplies the Unbinder instead.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LogisticsActivity_ViewBinder implements ViewBinder<LogisticsActivity> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, LogisticsActivity target, Object source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 9386,
        new Class[]{Finder.class, LogisticsActivity.class, Object.class}, Unbinder.class);
    // When a patch handles the call, its result is cast to Unbinder and returned, and no binding
    // is built.
    if (result.isSupported) {
      return (Unbinder) result.result;
    }
    // Every call builds a fresh binding, which the caller keeps so it can unbind later.
    return new LogisticsActivityBinding<>(target, finder, source);
  }

}
