/*
 * ButterKnife view binder for AppraisalCardView: bind builds an AppraisalCardViewBinding for the
 * target and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalCardView_ViewBinder implements ViewBinder<AppraisalCardView> {
  @Override
  public Unbinder bind(Finder finder, AppraisalCardView target, Object source) {
    return new AppraisalCardViewBinding<>(target, finder, source);
  }
}
