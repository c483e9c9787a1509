/*
 * Butter Knife binder for SpikeActivity: bind forwards to bindActivity, which first lets
 * PatchProxy answer the call through changeQuickRedirect and returns its Unbinder if supported,
 * otherwise creates a SpikeActivityUnbinder that does the view binding.
 */
package com.torbenia.wwdz.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@SuppressWarnings("unchecked")
public final class SpikeActivity_ViewBinder implements ViewBinder<SpikeActivity> {
  /**
   * Patch hook passed to PatchProxy on each bind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @Override
  public Unbinder bind(Finder finder, SpikeActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(final Finder finder, final SpikeActivity target, Object source) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 4522, new Class[]{Finder.class, SpikeActivity.class, Object.class}, Unbinder.class);
      // A supported patch result replaces the normal unbinder.
      if (proxyResult.isSupported) {
          return (Unbinder) proxyResult.result;
      }
    return new SpikeActivityUnbinder<>(target, finder, source);
  }
}
