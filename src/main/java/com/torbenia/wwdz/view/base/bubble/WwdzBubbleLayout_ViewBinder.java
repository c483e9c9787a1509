package com.torbenia.wwdz.view.base.bubble;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class WwdzBubbleLayout_ViewBinder implements ViewBinder<WwdzBubbleLayout> {
  @Override
  public Unbinder bind(Finder finder, WwdzBubbleLayout target, Object source) {
    // Fills target's fields from source and wires the close-icon click.
    return new WwdzBubbleLayoutUnbinder<>(target, finder, source);
  }
}
