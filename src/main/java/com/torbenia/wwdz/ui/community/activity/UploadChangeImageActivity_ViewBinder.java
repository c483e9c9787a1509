/*
 * Butter Knife view binder for UploadChangeImageActivity. bind returns an Unbinder: either the one
 * produced by an installed Robust patch, or a new UploadChangeImageActivityUnbinder built from the
 * target, finder and source.
 */
package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UploadChangeImageActivity_ViewBinder implements
    ViewBinder<UploadChangeImageActivity> {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, UploadChangeImageActivity target, Object source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] {
        finder, target, source
    }, this, changeQuickRedirect, false, 2473,
        new Class[] {
            butterknife.internal.Finder.class,
            com.torbenia.wwdz.ui.community.activity.UploadChangeImageActivity.class, Object.class
        }, Unbinder.class);
    // When a patch handles the call, its result is cast and returned as the Unbinder.
    if (result.isSupported) {
      return (Unbinder) result.result;
    }

    return new UploadChangeImageActivityUnbinder<>(target, finder, source);
  }
}
