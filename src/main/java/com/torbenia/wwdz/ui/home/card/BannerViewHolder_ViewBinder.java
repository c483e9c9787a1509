/*
 * Butter Knife binding entry for BannerViewHolder: bind returns a new BannerViewHolderUnbinder
 * built from the target, the finder and the source.
 */
package com.torbenia.wwdz.ui.home.card;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class BannerViewHolder_ViewBinder implements ViewBinder<BannerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BannerViewHolder target, Object source) {
    return new BannerViewHolderUnbinder<>(target, finder, source);
  }
}
