package com.torbenia.wwdz.ui.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binds the views of UploadGoodsActivity. Robust patching may replace that step.
 */
public final class UploadGoodsActivity_ViewBinder implements ViewBinder<UploadGoodsActivity> {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Unbinder bind(Finder finder, UploadGoodsActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, UploadGoodsActivity target, Object source) {
    // A patch registered on patchRedirect is tried first, with these arguments and types.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
            finder, target, source
    }, this, patchRedirect, false, 1418, new Class[] {
            Finder.class, UploadGoodsActivity.class, Object.class
    }, Unbinder.class);
    if (proxyResult.isSupported) {
      return (Unbinder) proxyResult.result;
    }
    // Without a patch, the default view binding is created.
    // The class looks its views up itself (initView), so there is nothing to bind.
    return Unbinder.EMPTY;
  }
}
