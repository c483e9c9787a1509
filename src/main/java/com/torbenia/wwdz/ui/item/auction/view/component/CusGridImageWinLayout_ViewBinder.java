/*
 * ButterKnife view binder that hands field binding for CusGridImageWinLayout to a separate binder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CusGridImageWinLayout_ViewBinder implements ViewBinder<CusGridImageWinLayout> {
  @Override
  public Unbinder bind(
      Finder finder, CusGridImageWinLayout target, Object source) {
    return new CusGridImageWinLayoutBinder<>(target, finder, source);
  }
}
