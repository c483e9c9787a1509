/*
 * Butter Knife view binder for BatchSendTipNewActivity: bind passes the target, finder and source
 * to a new BatchSendTipNewUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BatchSendTipNewActivity_ViewBinder implements ViewBinder<BatchSendTipNewActivity> {
  @Override
  public Unbinder bind(Finder finder, BatchSendTipNewActivity target, Object source) {
    return new BatchSendTipNewUnbinder<>(target, finder, source);
  }
}
