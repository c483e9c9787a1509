/*
 * Binds the fragment's four view fields by id, with each lookup required and type-checked through
 * Finder. It wires the create button to target.click through a DebouncingOnClickListener. unbind
 * only detaches that click listener and drops its reference; the view fields stay assigned.
 */
package com.torbenia.wwdz.ui.shop.coupon.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;

public class CouponManagerFragment_Unbinder<T extends CouponManagerFragment> implements Unbinder {
  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View clickView;

  public CouponManagerFragment_Unbinder(final T target, Finder finder, Object source) {
    target.flManager = finder.findRequiredViewAsType(source, R.id.fl_manager, "field 'flManager'", LinearLayout.class);
    target.rvCouponList = finder.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rvCouponList'", EasyRecyclerView.class);
    target.tvCreateCouponEmptyText = finder.findRequiredViewAsType(source, R.id.tv_create_coupon_empty_text, "field 'tvCreateCouponEmptyText'", TextView.class);
    target.llCouponEmpty = finder.findRequiredViewAsType(source, R.id.ll_coupon_empty, "field 'llCouponEmpty'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_create_coupon_empty, "field '2131301258' and method 'click'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

  }

  @Override
  public void unbind() {
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
