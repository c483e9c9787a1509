package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds ShopManagerActivity's annotated views and click handlers. unbind clears the fields and listeners.
 */
public class ShopManagerActivity_ViewBinding<T extends ShopManagerActivity> implements Unbinder {
  private T target;
  private View view0;
  private View view1;

  public ShopManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.vpFollow = finder.findRequiredViewAsType(source, R.id.vp_follow, "field 'vpFollow'", NoScrollViewPager.class);
    target.xtbFollow = finder.findRequiredViewAsType(source, R.id.xtb_follow, "field 'xtbFollow'", XTabLayout.class);
    target.specification = finder.findRequiredViewAsType(source, R.id.specification, "field 'specification'", TextView.class);
    target.tvRightText = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.tvAddGoods = finder.findRequiredViewAsType(source, R.id.tv_add_goods, "field 'tvAddGoods'", TextView.class);
    view0 = finder.findRequiredView(source, R.id.specification, "method 'click'");
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view1 = finder.findRequiredView(source, R.id.tv_add_goods, "method 'click'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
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
    target.vpFollow = null;
    target.xtbFollow = null;
    target.specification = null;
    target.tvRightText = null;
    target.tvAddGoods = null;
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    this.target = null;
  }
}
