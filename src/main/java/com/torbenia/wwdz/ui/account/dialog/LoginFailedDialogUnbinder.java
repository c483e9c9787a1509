package com.torbenia.wwdz.ui.account.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of LoginFailedDialog (the worker LoginFailedDialog_ViewBinder creates).
 */
public class LoginFailedDialogUnbinder<T extends LoginFailedDialog> implements Unbinder {
  private T target;
  private View view_click_0;
  private View view_click_1;
  private View view_click_2;

  public LoginFailedDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.tv_go_phone = finder.findRequiredViewAsType(source, R.id.tv_go_phone, "field 'tv_go_phone'", TextView.class);
    target.tv_msg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    view = finder.findRequiredView(source, R.id.left_button, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_phone, "method 'click'");
    view_click_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "method 'click'");
    view_click_2 = view;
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
    target.tv_go_phone = null;
    target.tv_msg = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    view_click_1.setOnClickListener(null);
    view_click_1 = null;
    view_click_2.setOnClickListener(null);
    view_click_2 = null;
    this.target = null;
  }
}
