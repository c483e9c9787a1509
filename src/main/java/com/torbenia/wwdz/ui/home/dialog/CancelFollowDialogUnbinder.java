package com.torbenia.wwdz.ui.home.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of CancelFollowDialog (the worker CancelFollowDialog_ViewBinder creates).
 */
public class CancelFollowDialogUnbinder<T extends CancelFollowDialog> implements Unbinder {
  private T target;
  private View view_OnViewClick_0;
  private View view_OnViewClick_1;

  public CancelFollowDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel_follow_close, "method 'OnViewClick'");
    view_OnViewClick_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel_follow, "method 'OnViewClick'");
    view_OnViewClick_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view_OnViewClick_0.setOnClickListener(null);
    view_OnViewClick_0 = null;
    view_OnViewClick_1.setOnClickListener(null);
    view_OnViewClick_1 = null;
    this.target = null;
  }
}
