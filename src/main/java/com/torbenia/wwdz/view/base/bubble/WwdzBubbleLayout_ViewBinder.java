/*
 * Hands ButterKnife a WwdzBubbleLayoutUnbinder for the target, whose constructor does all the
 * binding; callers keep the result to release the listener.
 */
package com.torbenia.wwdz.view.base.bubble;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzBubbleLayout_ViewBinder implements ViewBinder<WwdzBubbleLayout> {
  @Override
  public Unbinder bind(Finder finder, WwdzBubbleLayout target, Object source) {
    return new WwdzBubbleLayoutUnbinder<>(target, finder, source);
  }
}
