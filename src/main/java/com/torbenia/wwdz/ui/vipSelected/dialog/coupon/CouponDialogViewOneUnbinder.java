/*
 * Binds the coupon view's child views through ButterKnife. The constructor looks up each required
 * id in the source, checks its type, and stores the view in the matching field of the target, so
 * all twelve fields are set once construction returns. The ids resolve against the R class
 * imported from com.example.modelcommon, so the layout inflated for the target must contain every
 * one of them.
 */
package com.torbenia.wwdz.ui.vipSelected.dialog.coupon;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class CouponDialogViewOneUnbinder<T extends CouponDialogViewOne> implements Unbinder {
  public CouponDialogViewOneUnbinder(T target, Finder finder, Object source) {
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type. A layout that lacks any of these ids therefore fails here during
    // binding, not later through a null field.
    target.lottie_coupon_dialog = finder.findRequiredViewAsType(source, R.id.lottie_coupon_dialog, "field 'lottie_coupon_dialog'", WwdzLottieAnimationView.class);
    target.lottie_coupon_button = finder.findRequiredViewAsType(source, R.id.lottie_coupon_button, "field 'lottie_coupon_button'", WwdzLottieAnimationView.class);
    target.iv_dialog_close = finder.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'iv_dialog_close'", ImageView.class);
    target.tv_time_hour = finder.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tv_time_hour'", TextView.class);
    target.tv_time_minute = finder.findRequiredViewAsType(source, R.id.tv_time_minute, "field 'tv_time_minute'", TextView.class);
    target.tv_time_second = finder.findRequiredViewAsType(source, R.id.tv_time_second, "field 'tv_time_second'", TextView.class);
    target.cl_coupon_content = finder.findRequiredViewAsType(source, R.id.cl_coupon_content, "field 'cl_coupon_content'", ConstraintLayout.class);
    target.tv_coupon_price_symbol = finder.findRequiredViewAsType(source, R.id.tv_coupon_price_symbol, "field 'tv_coupon_price_symbol'", TextView.class);
    target.tv_coupon_price = finder.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tv_coupon_price'", TextView.class);
    target.tv_coupon_quota = finder.findRequiredViewAsType(source, R.id.tv_coupon_quota, "field 'tv_coupon_quota'", TextView.class);
    target.tv_coupon_explain = finder.findRequiredViewAsType(source, R.id.tv_coupon_explain, "field 'tv_coupon_explain'", TextView.class);
    // The field is named mTvConfirm but the view id is tv_confirm. The quoted description uses the
    // field name, so an error message refers to mTvConfirm rather than the id.
    target.mTvConfirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
