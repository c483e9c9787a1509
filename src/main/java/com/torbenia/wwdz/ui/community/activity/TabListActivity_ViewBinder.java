/*
 * Butter Knife view binder for TabListActivity. bind returns an Unbinder: either the one produced
 * by an installed Robust patch, or a new TabListActivityUnbinder built from the target, finder and
 * source.
 */
package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TabListActivity_ViewBinder implements ViewBinder<TabListActivity> {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, TabListActivity target, Object source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] {
        finder, target, source
    }, this, changeQuickRedirect, false, 2456,
        new Class[] {
            butterknife.internal.Finder.class,
            com.torbenia.wwdz.ui.community.activity.TabListActivity.class, Object.class
        }, Unbinder.class);
    // When a patch handles the call, its result is cast and returned as the Unbinder.
    if (result.isSupported) {
      return (Unbinder) result.result;
    }

    return new TabListActivityUnbinder<>(target, finder, source);
  }
}
