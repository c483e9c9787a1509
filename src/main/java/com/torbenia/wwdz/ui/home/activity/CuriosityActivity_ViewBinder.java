/*
 * Binds CuriosityActivity's views by creating a CuriosityActivityBinding. Before that,
 * createBinder asks PatchProxy whether a replacement is registered through changeQuickRedirect.
 * When the result reports isSupported, that result is returned as the Unbinder instead.
 */
package com.torbenia.wwdz.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CuriosityActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Casts the untyped target, so any target that is not a CuriosityActivity throws
    // ClassCastException.
    return createBinder(finder, (CuriosityActivity) target, source);
  }

    public Unbinder createBinder(Finder finder, CuriosityActivity target, Object source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{finder,target,source}, this, changeQuickRedirect, false, 4485, new Class[]{Finder.class,CuriosityActivity.class,Object.class}, Unbinder.class);
        if(result.isSupported) return (Unbinder)result.result;

        return new CuriosityActivityBinding<>(target, finder, source);
  }


    static public ChangeQuickRedirect changeQuickRedirect;
}
