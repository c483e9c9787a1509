package com.torbenia.wwdz.ui.im.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the form views of fragment_coupon_exclusive. The two time rows and the send button go
 * through a debouncing listener to onViewClicked; unbind drops those listeners.
 */
public class CouponExclusiveFragmentBinding<T extends CouponExclusiveFragment> implements Unbinder {
  private View startTimeView;
  private View endTimeView;
  private View sendCouponView;

  public CouponExclusiveFragmentBinding(final T target, Finder finder, Object source) {
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    target.etQuota = finder.findRequiredViewAsType(source, R.id.et_quota, "field 'etQuota'", EditText.class);
    target.etDiscount = finder.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    target.rlStartTime = finder.findRequiredViewAsType(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onViewClicked'", RelativeLayout.class);
    startTimeView = target.rlStartTime;
    startTimeView.setOnClickListener(click);
    target.rlEndTime = finder.findRequiredViewAsType(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onViewClicked'", RelativeLayout.class);
    endTimeView = target.rlEndTime;
    endTimeView.setOnClickListener(click);
    target.cbRangeLive = finder.findRequiredViewAsType(source, R.id.cb_range_live, "field 'cbRangeLive'", CheckBox.class);
    target.cbRangeGoods = finder.findRequiredViewAsType(source, R.id.cb_range_goods, "field 'cbRangeGoods'", CheckBox.class);
    target.cbRangeAll = finder.findRequiredViewAsType(source, R.id.cb_range_all, "field 'cbRangeAll'", CheckBox.class);
    target.llRangeLive = finder.findRequiredViewAsType(source, R.id.ll_range_live, "field 'llRangeLive'", LinearLayout.class);
    target.llRangeAll = finder.findRequiredViewAsType(source, R.id.ll_range_all, "field 'llRangeAll'", LinearLayout.class);
    target.llRangeGoods = finder.findRequiredViewAsType(source, R.id.ll_range_goods, "field 'llRangeGoods'", LinearLayout.class);
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvSendCoupon = finder.findRequiredViewAsType(source, R.id.tv_send_coupon, "field 'tvSendCoupon' and method 'onViewClicked'", TextView.class);
    sendCouponView = target.tvSendCoupon;
    sendCouponView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    sendCouponView.setOnClickListener(null);
    sendCouponView = null;
  }
}
