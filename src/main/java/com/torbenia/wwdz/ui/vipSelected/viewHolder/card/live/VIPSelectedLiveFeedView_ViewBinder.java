/*
 * Links VIPSelectedLiveFeedView to its unbinder class, whose constructor binds all of the view's
 * fields.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedLiveFeedView_ViewBinder implements ViewBinder<VIPSelectedLiveFeedView> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedLiveFeedView target, Object source) {
    return new VIPSelectedLiveFeedViewUnbinder<>(target, finder, source);
  }
}
