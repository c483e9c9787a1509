package com.torbenia.wwdz.ui.me.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;
import com.torbenia.wwdz.view.EmptyView;

/**
 * Binds the views and click handlers of FootprintGoodsFragment (the worker FootprintGoodsFragment_ViewBinder creates).
 */
public class FootprintGoodsUnbinder<T extends FootprintGoodsFragment> implements Unbinder {
  private T target;
  private View view_onClick_0;
  private View view_onClick_1;
  private View view_onClick_2;
  private View view_onClick_3;
  private View view_onClick_4;

  public FootprintGoodsUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ivHomeTop = finder.findRequiredViewAsType(source, R.id.iv_home_top, "field 'ivHomeTop'", ImageView.class);
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvDeleteLose = finder.findRequiredViewAsType(source, R.id.tv_delete_lose, "field 'tvDeleteLose'", TextView.class);
    target.cbSelectAll = finder.findRequiredViewAsType(source, R.id.cb_select_state, "field 'cbSelectAll'", CheckBox.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.easyRecyclerView = finder.findRequiredViewAsType(source, R.id.easy_recycler_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.rlBottomDelete = finder.findRequiredViewAsType(source, R.id.rl_bottom_delete, "field 'rlBottomDelete'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_home_top, "method 'onClick'");
    view_onClick_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view_onClick_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete_lose, "method 'onClick'");
    view_onClick_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_select_state, "method 'onClick'");
    view_onClick_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_select, "method 'onClick'");
    view_onClick_4 = view;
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
    target.tvDelete = null;
    target.tvDeleteLose = null;
    target.cbSelectAll = null;
    target.emptyView = null;
    target.easyRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.rlBottomDelete = null;

    view_onClick_0.setOnClickListener(null);
    view_onClick_0 = null;
    view_onClick_1.setOnClickListener(null);
    view_onClick_1 = null;
    view_onClick_2.setOnClickListener(null);
    view_onClick_2 = null;
    view_onClick_3.setOnClickListener(null);
    view_onClick_3 = null;
    view_onClick_4.setOnClickListener(null);
    view_onClick_4 = null;
    this.target = null;
  }
}
