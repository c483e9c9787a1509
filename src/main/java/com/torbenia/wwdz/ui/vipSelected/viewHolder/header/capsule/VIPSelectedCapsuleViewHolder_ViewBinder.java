/*
 * Entry point ButterKnife calls to bind a capsule view holder: it creates the unbinder, whose
 * constructor does the view lookup, and returns it.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.capsule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedCapsuleViewHolder_ViewBinder implements ViewBinder<VIPSelectedCapsuleViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedCapsuleViewHolder target, Object source) {
    return new VIPSelectedCapsuleViewHolderUnbinder<>(target, finder, source);
  }
}
