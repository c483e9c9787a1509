/*
 * ButterKnife ViewBinder for the popup adapter's ViewHolder: bind passes the target, finder and
 * source to a separate binder class and returns that as the Unbinder.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MixtureLayoutClassifyPopupWindowAdapter$ViewHolder_ViewBinder implements ViewBinder<MixtureLayoutClassifyPopupWindowAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder,
      MixtureLayoutClassifyPopupWindowAdapter.ViewHolder target, Object source) {
    return new MixtureLayoutClassifyPopupWindowViewHolder_ViewBinder<>(target, finder, source);
  }
}
