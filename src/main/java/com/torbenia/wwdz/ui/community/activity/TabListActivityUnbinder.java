package com.torbenia.wwdz.ui.community.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of TabListActivity (the worker TabListActivity_ViewBinder creates).
 */
public class TabListActivityUnbinder<T extends TabListActivity> implements Unbinder {
  private T target;
  private View view_click_0;
  private View view_click_1;

  public TabListActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.tvSelectDone = finder.findRequiredViewAsType(source, R.id.tv_select_done, "field 'tvSelectDone'", TextView.class);
    target.closeIv = finder.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_close, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_done, "method 'click'");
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
    target.tvSelectDone = null;
    target.closeIv = null;
    target.tvTip = null;
    target.recyclerView = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    view_click_1.setOnClickListener(null);
    view_click_1 = null;
    this.target = null;
  }
}
