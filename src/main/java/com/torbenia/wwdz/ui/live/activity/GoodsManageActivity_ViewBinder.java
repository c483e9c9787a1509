/*
 * Supplies the ButterKnife view binder for GoodsManageActivity: bind casts the target and
 * delegates to the typed method, which lets the Robust patch proxy answer first and otherwise
 * builds the activity's ViewBinding.
 */
package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GoodsManageActivity_ViewBinder implements ViewBinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast throws ClassCastException if the target is not a GoodsManageActivity.
    return bindGoodsManageActivity(finder, (GoodsManageActivity) target, source);
  }

  public Unbinder bindGoodsManageActivity(final Finder finder1, final GoodsManageActivity target, Object source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder1, target, source}, this, changeQuickRedirect, false, 5947, new Class[]{Finder.class, GoodsManageActivity.class, Object.class}, Unbinder.class);
    // A supported patch result is returned as the Unbinder, so no binding is constructed here.
    if (result.isSupported) {
        return (Unbinder) result.result;
    }
    return new GoodsManageActivity_ViewBinding<>(target, finder1, source);
  }
}
