/*
 * ButterKnife ViewBinder for AppraisalGoodsCheckView: bind passes the target, finder and source to
 * AppraisalGoodsCheckView_ViewBinder2 and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalGoodsCheckView_ViewBinder implements ViewBinder<AppraisalGoodsCheckView> {
  @Override
  public Unbinder bind(final Finder finder, final AppraisalGoodsCheckView target, Object source) {
    return new AppraisalGoodsCheckView_ViewBinder2<>(target, finder, source);
  }
}
