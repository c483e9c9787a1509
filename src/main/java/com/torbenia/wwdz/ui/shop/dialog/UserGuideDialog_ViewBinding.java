package com.torbenia.wwdz.ui.shop.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 0 view fields of UserGuideDialog and wires 2 click listeners to it.
 * Created by UserGuideDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class UserGuideDialog_ViewBinding<T extends UserGuideDialog> implements Unbinder {
  protected T target;

  private View viewLeftButton;

  private View viewOk;

  public UserGuideDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    viewLeftButton = finder.findRequiredView(source, R.id.left_button, "method 'click'");
    viewLeftButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewOk = finder.findRequiredView(source, R.id.ok, "method 'click'");
    viewOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    this.target = null;
  }
}
