/*
 * ButterKnife view binder for C2CMessageCenterActivity; bind hands the target, finder and source
 * to a new unbinder and returns it.
 */
package com.torbenia.wwdz.ui.im.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class C2CMessageCenterActivity_ViewBinder implements ViewBinder<C2CMessageCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, C2CMessageCenterActivity target, Object source) {
    return new C2CMessageCenterActivityUnbinder<>(target, finder, source);
  }
}
