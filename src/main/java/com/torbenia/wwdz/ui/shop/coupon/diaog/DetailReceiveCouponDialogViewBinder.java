/*
 * Binds all five views of a DetailReceiveCouponDialog: container, background, back button, empty
 * view and list. The back button is also the click source, and its debounced taps call the
 * target's click method. initDialog reads rlContainer and rlBackground, so this full variant
 * matches what the dialog needs. unbind detaches the back-button listener and drops its reference.
 */
package com.torbenia.wwdz.ui.shop.coupon.diaog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.view.EmptyView;

public class DetailReceiveCouponDialogViewBinder<T extends DetailReceiveCouponDialog> implements Unbinder {
  private View couponBackView;

  public DetailReceiveCouponDialogViewBinder(final T target, Finder finder, Object source) {
    target.rlContainer = finder.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.rlBackground = finder.findRequiredViewAsType(source, 2131299940, "field 'rlBackground'", RelativeLayout.class);
    target.ivCouponBack = finder.findRequiredViewAsType(source, 2131297989, "field 'ivCouponBack'", ImageView.class);
    target.emptyView = finder.findRequiredViewAsType(source, 2131303401, "field 'emptyView'", EmptyView.class);
    target.viewRecyclerview = finder.findRequiredViewAsType(source, 2131303535, "field 'viewRecyclerview'", EasyRecyclerView.class);
    // The bound ivCouponBack serves as the click view, so no second lookup by id is needed.
    couponBackView = target.ivCouponBack;
    couponBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the click listener is undone; the five fields on the target keep their views.
    couponBackView.setOnClickListener(null);
    couponBackView = null;
  }
}
