/*
 * Gives Butter Knife a binder for LikeViewHolder; the LikeViewHolderUnbinder constructor it calls
 * performs every view lookup.
 */
package com.torbenia.wwdz.ui.im.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LikeViewHolder_ViewBinder implements ViewBinder<LikeViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LikeViewHolder target, Object source) {
    return new LikeViewHolderUnbinder<>(target, finder, source);
  }
}
