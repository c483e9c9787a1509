package com.torbenia.wwdz.ui.home.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of SpikeActivity (the worker SpikeActivity_ViewBinder creates).
 */
public class SpikeActivityUnbinder<T extends SpikeActivity> implements Unbinder {
  private T target;
  private View view_onClick_0;
  private View view_onClick_1;

  public SpikeActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.iv_common_share, "method 'onClick'");
    view_onClick_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_right_image, "method 'onClick'");
    view_onClick_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view_onClick_0.setOnClickListener(null);
    view_onClick_0 = null;
    view_onClick_1.setOnClickListener(null);
    view_onClick_1 = null;
    this.target = null;
  }
}
