/*
 * Supplies the Unbinder for ImageActivity. bind first offers the call to PatchProxy and returns
 * its Unbinder when the result reports isSupported; otherwise it builds an ImageActivity_Unbinder
 * from the target, finder and source.
 */
package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageActivity_ViewBinder implements ViewBinder<ImageActivity> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, ImageActivity target, Object source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 2388,
        new Class[]{Finder.class, ImageActivity.class, Object.class}, Unbinder.class);
    if (result.isSupported) {
      // The cast relies on a replacement returning an Unbinder, matching the Unbinder.class return
      // type given above.
      return (Unbinder) result.result;
    }
    return new ImageActivity_Unbinder<>(target, finder, source);
  }
}
