package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binding for LogisticsActivity, which has no annotated views or click handlers: it only holds the target
 * until unbind.
 */
public class LogisticsActivityBinding<T extends LogisticsActivity> implements Unbinder {
  private T target;

  public LogisticsActivityBinding(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
