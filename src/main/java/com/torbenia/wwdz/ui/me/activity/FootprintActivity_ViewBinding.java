package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.TextView;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds the views and click handlers of FootprintActivity (the worker FootprintActivity_ViewBinder creates).
 */
public class FootprintActivity_ViewBinding<T extends FootprintActivity> implements Unbinder {
  private T target;
  private View view_click_0;

  public FootprintActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.xTabLayout = finder.findRequiredViewAsType(source, R.id.x_tab_layout, "field 'xTabLayout'", XTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvRightTitle = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right_text, "method 'click'");
    view_click_0 = view;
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
    target.xTabLayout = null;
    target.viewPager = null;
    target.tvRightTitle = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    this.target = null;
  }
}
