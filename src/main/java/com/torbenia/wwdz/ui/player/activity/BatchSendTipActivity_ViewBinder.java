package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding to BatchSendTipActivityUnbinder; the caller releases the views through the
 * returned Unbinder.
 */
public final class BatchSendTipActivity_ViewBinder implements ViewBinder<BatchSendTipActivity> {
  @Override
  public Unbinder bind(Finder finder, BatchSendTipActivity target, Object source) {
    // The class binds no views (they are built in code), so there is nothing to bind.
    return Unbinder.EMPTY;
  }
}
