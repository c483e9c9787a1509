package com.torbenia.wwdz.uikit.modules.chat.layout.input;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * bind builds a new BargainEditInputUnbinder from target, finder and source on every call.
 */
public class BargainEditInput_ViewBinder implements ViewBinder<BargainEditInput> {
  @Override
  public Unbinder bind(Finder finder, BargainEditInput target,
      Object source) {
    return new BargainEditInputUnbinder<>(target, finder, source);
  }
}
