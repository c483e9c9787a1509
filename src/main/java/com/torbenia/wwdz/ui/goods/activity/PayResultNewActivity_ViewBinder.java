/*
 * Acts as ButterKnife's binder for PayResultNewActivity: bind goes through createUnbinder, which
 * returns Unbinder.EMPTY unless a patch supplies another Unbinder.
 */
package com.torbenia.wwdz.ui.goods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PayResultNewActivity_ViewBinder implements ViewBinder<PayResultNewActivity> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, final PayResultNewActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final PayResultNewActivity target,
      Object source) {
    // Unlike the PayResultActivity binder, no binding object is created here, so unbinding this
    // activity has nothing to release.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder,target,source}, this, changeQuickRedirect, false, 3734, new Class[] { Finder.class, PayResultNewActivity.class, Object.class }, Unbinder.class);
    if(result.isSupported){
      return(Unbinder) result.result;
    }
    // The class binds no views (they are built in code), so there is nothing to bind.
    return Unbinder.EMPTY;
  }
}
