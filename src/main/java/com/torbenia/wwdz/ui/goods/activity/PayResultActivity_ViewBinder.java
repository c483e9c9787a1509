/*
 * Binds PayResultActivity's views for ButterKnife: bind hands off to createUnbinder, which builds
 * a PayResultActivity_ViewBinding from the target, finder and source.
 */
package com.torbenia.wwdz.ui.goods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PayResultActivity_ViewBinder implements ViewBinder<PayResultActivity> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, final PayResultActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final PayResultActivity target, Object source) {
    // When a patch supports this call, its result is cast to Unbinder and returned in place of a
    // new binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder,target,source}, this, changeQuickRedirect, false, 3700, new Class[] { Finder.class, PayResultActivity.class, Object.class }, Unbinder.class);
    if(result.isSupported){
      return(Unbinder) result.result;
    }
    return new PayResultActivity_ViewBinding<>(target, finder, source);
  }
}
