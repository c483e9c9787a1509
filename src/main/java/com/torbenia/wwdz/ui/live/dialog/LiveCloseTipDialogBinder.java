package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binding for LiveCloseTipDialog, which has no annotated views or click handlers (it finds its views
 * itself): it only holds the target until unbind.
 */
public class LiveCloseTipDialogBinder<T extends LiveCloseTipDialog> implements Unbinder {
  private T target;

  public LiveCloseTipDialogBinder(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
