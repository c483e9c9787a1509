package com.torbenia.wwdz.ui.live.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ApplyLiveBroadcastActivity_ViewBinder implements ViewBinder<ApplyLiveBroadcastActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyLiveBroadcastActivity target, Object source) {
    // Wraps the target with its finder and source; the returned Unbinder releases the bindings.
    return new ApplyLiveBroadcastActivityBinder<>(target, finder, source);
  }
}
