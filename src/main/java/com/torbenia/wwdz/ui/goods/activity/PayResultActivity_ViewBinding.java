package com.torbenia.wwdz.ui.goods.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.banner.CommonBannerView;

/**
 * Binds 12 view fields of PayResultActivity and wires 2 click listeners to it.
 * Created by PayResultActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
  protected T target;

  private View viewTvPayResultQueryOrder;

  private View viewTvPayResultStrollAround;

  public PayResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivPayResultImage = finder.findRequiredViewAsType(source, R.id.iv_pay_result_image, "field 'ivPayResultImage'", ImageView.class);
    target.tvPayResultText = finder.findRequiredViewAsType(source, R.id.tv_pay_result_text, "field 'tvPayResultText'", TextView.class);
    target.tvPayResultDescribe = finder.findRequiredViewAsType(source, R.id.tv_pay_result_describe, "field 'tvPayResultDescribe'", TextView.class);
    target.tvPayResultStrollAround = finder.findRequiredViewAsType(source, R.id.tv_pay_result_stroll_around, "field 'tvPayResultStrollAround'", TextView.class);
    target.vPay = finder.findRequiredView(source, R.id.v_pay, "field 'vPay'");
    target.mBanner = finder.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", CommonBannerView.class);
    target.tvOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_orderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderCoupon = finder.findRequiredViewAsType(source, R.id.tv_orderCoupon, "field 'tvOrderCoupon'", TextView.class);
    target.tvOrderCouponText = finder.findRequiredViewAsType(source, R.id.tv_order_coupon_text, "field 'tvOrderCouponText'", TextView.class);
    target.tvOrderAuthenticate = finder.findRequiredViewAsType(source, R.id.tv_order_authenticate, "field 'tvOrderAuthenticate'", TextView.class);
    target.tvOrderAuthenticatePrice = finder.findRequiredViewAsType(source, R.id.tv_order_authenticate_price, "field 'tvOrderAuthenticatePrice'", TextView.class);
    target.tvOrderActualPay = finder.findRequiredViewAsType(source, R.id.tv_orderActualPay, "field 'tvOrderActualPay'", TextView.class);
    viewTvPayResultQueryOrder = finder.findRequiredView(source, R.id.tv_pay_result_query_order, "method 'click'");
    viewTvPayResultQueryOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvPayResultStrollAround = finder.findRequiredView(source, R.id.tv_pay_result_stroll_around, "method 'click'");
    viewTvPayResultStrollAround.setOnClickListener(new DebouncingOnClickListener() {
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
    target.ivPayResultImage = null;
    target.tvPayResultText = null;
    target.tvPayResultDescribe = null;
    target.tvPayResultStrollAround = null;
    target.vPay = null;
    target.mBanner = null;
    target.tvOrderPrice = null;
    target.tvOrderCoupon = null;
    target.tvOrderCouponText = null;
    target.tvOrderAuthenticate = null;
    target.tvOrderAuthenticatePrice = null;
    target.tvOrderActualPay = null;
    viewTvPayResultQueryOrder.setOnClickListener(null);
    viewTvPayResultQueryOrder = null;
    viewTvPayResultStrollAround.setOnClickListener(null);
    viewTvPayResultStrollAround = null;
    this.target = null;
  }
}
