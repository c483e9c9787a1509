package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds 2 view fields of GoodsCommissionActivity and wires 1 click listener to it.
 * Created by GoodsCommissionActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class GoodsCommissionActivity_ViewBinding<T extends GoodsCommissionActivity> implements Unbinder {
  protected T target;

  private View viewIvTitleRightImage;

  public GoodsCommissionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.xtbGoodsCommission = finder.findRequiredViewAsType(source, R.id.xtb_goods_commission, "field 'xtbGoodsCommission'", XTabLayout.class);
    target.vpGoodsCommission = finder.findRequiredViewAsType(source, R.id.vp_goods_commission, "field 'vpGoodsCommission'", NoScrollViewPager.class);
    viewIvTitleRightImage = finder.findRequiredView(source, R.id.iv_title_right_image, "method 'click'");
    viewIvTitleRightImage.setOnClickListener(new DebouncingOnClickListener() {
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
    target.xtbGoodsCommission = null;
    target.vpGoodsCommission = null;
    viewIvTitleRightImage.setOnClickListener(null);
    viewIvTitleRightImage = null;
    this.target = null;
  }
}
