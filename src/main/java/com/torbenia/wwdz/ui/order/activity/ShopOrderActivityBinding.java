/*
 * Binds the shop order screen: ten views go into target fields, among them a WTablayout and a
 * NoScrollViewPager. Six views get debouncing click listeners, and each listener forwards the
 * clicked view to target.click. Two of those six, under iv_back and iv_shop_order_add, have no
 * target field and are found with the untyped findRequiredView, so this binding holds the only
 * reference to them. view through view6 keep all six click sources so unbind can detach each
 * listener.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.WTablayout;

public class ShopOrderActivityBinding<T extends ShopOrderActivity> implements Unbinder {
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  public ShopOrderActivityBinding(T target, Finder finder, Object source) {
    target.wTabLayout = finder.findRequiredViewAsType(source, R.id.vTabLayout, "field 'wTabLayout'", WTablayout.class);
    target.vShopOrderTitle = finder.findRequiredViewAsType(source, R.id.vShopOrderTitle, "field 'vShopOrderTitle'", View.class);
    target.viewStatusHeight = finder.findRequiredViewAsType(source, R.id.view_status_height, "field 'viewStatusHeight'", View.class);
    target.rlTitleLayout = finder.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRightImage2 = finder.findRequiredViewAsType(source, R.id.iv_title_right_image2, "field 'ivTitleRightImage2'", ImageView.class);
    target.ivTitleRightImage = finder.findRequiredViewAsType(source, R.id.iv_title_right_image, "field 'ivTitleRightImage'", ImageView.class);
    target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tipLl = finder.findRequiredViewAsType(source, R.id.tip_ll, "field 'tipLl'", LinearLayout.class);
    target.vpShopOrder = finder.findRequiredViewAsType(source, R.id.vpShopOrder, "field 'vpShopOrder'", NoScrollViewPager.class);
    // Found without a type check because only its click is needed; the quoted description is used
    // only in the error thrown when the ID is absent.
    view = finder.findRequiredView(source, R.id.iv_back, "field '2131297869' and method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Reuses the already bound field rather than a second lookup, so the listener sits on the same
    // instance the activity works with.
    view2 = target.tvTitleRight;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view3 = target.ivTitleRightImage;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The two title images get listeners in the reverse of their lookup order; since each has its
    // own listener, the order has no effect.
    view4 = target.ivTitleRightImage2;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view5 = target.tipLl;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Like the back view, this one exists only in this binding and in the view hierarchy.
    view6 = finder.findRequiredView(source, R.id.iv_shop_order_add, "field '2131298789' and method 'click'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Each of the six listeners is cleared in attach order; afterwards clicks on these views no
    // longer reach target.click.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
