package com.torbenia.wwdz.ui.search.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.TextView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.ClearEditText;

/**
 * Binds the views and click handlers of SearchGoodsActivity (the worker SearchGoodsActivity_ViewBinder creates).
 */
public class SearchGoodsActivity_ViewBinding<T extends SearchGoodsActivity> implements Unbinder {
  private T target;
  private View view_onClick_0;
  private View view_onClick_1;

  public SearchGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.cetSearchShop = finder.findRequiredViewAsType(source, R.id.cet_search_shop, "field 'cetSearchShop'", ClearEditText.class);
    target.tvSearchShop = finder.findRequiredViewAsType(source, R.id.tv_search_shop, "field 'tvSearchShop'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'onClick'");
    view_onClick_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_shop, "method 'onClick'");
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
    target.cetSearchShop = null;
    target.tvSearchShop = null;

    view_onClick_0.setOnClickListener(null);
    view_onClick_0 = null;
    view_onClick_1.setOnClickListener(null);
    view_onClick_1 = null;
    this.target = null;
  }
}
