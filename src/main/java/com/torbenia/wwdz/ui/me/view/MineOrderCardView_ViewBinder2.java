package com.torbenia.wwdz.ui.me.view;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of MineOrderCardView (the worker MineOrderCardView_ViewBinder creates).
 */
public class MineOrderCardView_ViewBinder2<T extends MineOrderCardView> implements Unbinder {
  private T target;
  private View view_onViewClicked_0;

  public MineOrderCardView_ViewBinder2(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.rv_order_tab_list = finder.findRequiredViewAsType(source, R.id.rv_order_tab_list, "field 'rv_order_tab_list'", RecyclerView.class);
    target.tv_order_all = finder.findRequiredViewAsType(source, R.id.tv_order_all, "field 'tv_order_all'", TextView.class);
    target.tv_order_title = finder.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TextView.class);
    target.v_cash_back_view = finder.findRequiredViewAsType(source, R.id.v_cash_back_view, "field 'v_cash_back_view'", MineCashBackView.class);
    view = finder.findRequiredView(source, R.id.tv_order_all, "method 'onViewClicked'");
    view_onViewClicked_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rv_order_tab_list = null;
    target.tv_order_all = null;
    target.tv_order_title = null;
    target.v_cash_back_view = null;

    view_onViewClicked_0.setOnClickListener(null);
    view_onViewClicked_0 = null;
    this.target = null;
  }
}
