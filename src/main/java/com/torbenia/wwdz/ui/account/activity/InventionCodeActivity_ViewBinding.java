package com.torbenia.wwdz.ui.account.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of InventionCodeActivity (the worker InventionCodeActivity_ViewBinder creates).
 */
public class InventionCodeActivity_ViewBinding<T extends InventionCodeActivity> implements Unbinder {
  private T target;
  private View view_click_0;
  private View view_click_1;

  public InventionCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.tv_code_privacy, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code_user, "method 'click'");
    view_click_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    view_click_1.setOnClickListener(null);
    view_click_1 = null;
    this.target = null;
  }
}
