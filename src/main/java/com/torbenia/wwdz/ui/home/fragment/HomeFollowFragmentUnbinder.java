package com.torbenia.wwdz.ui.home.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.ImageView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of HomeFollowFragment (the worker HomeFollowFragment_ViewBinder creates).
 */
public class HomeFollowFragmentUnbinder<T extends HomeFollowFragment> implements Unbinder {
  private T target;
  private View view_onClick_0;

  public HomeFollowFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ivHomeTop = finder.findRequiredViewAsType(source, R.id.iv_home_top, "field 'ivHomeTop'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_home_top, "method 'onClick'");
    view_onClick_0 = view;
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
    target.ivHomeTop = null;

    view_onClick_0.setOnClickListener(null);
    view_onClick_0 = null;
    this.target = null;
  }
}
