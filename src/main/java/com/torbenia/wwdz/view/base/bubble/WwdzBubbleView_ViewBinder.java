package com.torbenia.wwdz.view.base.bubble;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class WwdzBubbleView_ViewBinder implements ViewBinder<WwdzBubbleView> {
  @Override
  public Unbinder bind(Finder finder, WwdzBubbleView target, Object source) {
    // Fills target's six fields from source and wires the clear-button click.
    return new WwdzBubbleViewUnbinder<>(target, finder, source);
  }
}
