package com.torbenia.wwdz.ui.player.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds views through a new unbinder that holds the target, finder and source.
 */
public class BatchSendTipNewActivity_ViewBinder implements ViewBinder<BatchSendTipNewActivity> {
  @Override
  public Unbinder bind(Finder finder, BatchSendTipNewActivity target, Object source) {
    return new BatchSendTipNewUnbinder<>(target, finder, source);
  }
}
