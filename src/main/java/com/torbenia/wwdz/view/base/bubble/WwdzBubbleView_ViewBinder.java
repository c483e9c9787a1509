/*
 * Gives ButterKnife a WwdzBubbleViewUnbinder for the target; building it performs the binding, and
 * the returned object later undoes the click wiring.
 */
package com.torbenia.wwdz.view.base.bubble;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzBubbleView_ViewBinder implements ViewBinder<WwdzBubbleView> {
  @Override
  public Unbinder bind(Finder finder, WwdzBubbleView target, Object source) {
    return new WwdzBubbleViewUnbinder<>(target, finder, source);
  }
}
