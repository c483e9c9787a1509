/*
 * Handles bind for a RechargeFragment: it builds a RechargeFragmentBinder, which does every
 * lookup, and returns it as the Unbinder to release later.
 */
package com.torbenia.wwdz.ui.pay.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RechargeFragment_ViewBinder implements ViewBinder<RechargeFragment> {
  @Override
  public Unbinder bind(Finder finder, RechargeFragment target, Object source) {
    return new RechargeFragmentBinder<>(target, finder, source);
  }

}
