/*
 * Supplies the Unbinder for PlayActivity. bind first offers the call to PatchProxy and returns its
 * Unbinder when the result reports isSupported; otherwise it builds a PlayActivity_Unbinder from
 * the same target, finder and source.
 */
package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlayActivity_ViewBinder implements ViewBinder<PlayActivity> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(final Finder finder, final PlayActivity target, Object source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 2414,
        new Class[]{Finder.class, PlayActivity.class, Object.class}, Unbinder.class);
    if (result.isSupported) {
      // The cast relies on a replacement returning an Unbinder, matching the Unbinder.class return
      // type passed to PatchProxy.proxy.
      return (Unbinder) result.result;
    }
    return new PlayActivity_Unbinder<>(target, finder, source);
  }
}
