package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 9 view fields of AfterSaleActivity and wires 3 click listeners to it.
 * Created by AfterSaleActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class AfterSaleActivityBinding<T extends AfterSaleActivity> implements Unbinder {
  protected T target;

  private View viewLlRecallReason;

  private View viewTvConfirmRefund;

  private View viewTvOrderCopy;

  public AfterSaleActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvOrderCopy = finder.findRequiredViewAsType(source, R.id.tv_order_copy, "field 'tvOrderCopy'", TextView.class);
    target.tvOrderId = finder.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderPlaceTime = finder.findRequiredViewAsType(source, R.id.tv_order_place_time, "field 'tvOrderPlaceTime'", TextView.class);
    target.tvOrderPayTime = finder.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.etRecallInstr = finder.findRequiredViewAsType(source, R.id.et_recall_instr, "field 'etRecallInstr'", EditText.class);
    target.tvRecallInstr = finder.findRequiredViewAsType(source, R.id.tv_recall_instr, "field 'tvRecallInstr'", TextView.class);
    target.tvLeaveMessage = finder.findRequiredViewAsType(source, R.id.tv_leave_message, "field 'tvLeaveMessage'", TextView.class);
    target.tvOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderActualPay = finder.findRequiredViewAsType(source, R.id.tv_orderActualPay, "field 'tvOrderActualPay'", TextView.class);
    viewLlRecallReason = finder.findRequiredView(source, R.id.ll_recall_reason, "method 'click'");
    viewLlRecallReason.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvConfirmRefund = finder.findRequiredView(source, R.id.tv_confirm_refund, "method 'click'");
    viewTvConfirmRefund.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvOrderCopy = finder.findRequiredView(source, R.id.tv_order_copy, "method 'click'");
    viewTvOrderCopy.setOnClickListener(new DebouncingOnClickListener() {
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
    target.tvOrderCopy = null;
    target.tvOrderId = null;
    target.tvOrderPlaceTime = null;
    target.tvOrderPayTime = null;
    target.etRecallInstr = null;
    target.tvRecallInstr = null;
    target.tvLeaveMessage = null;
    target.tvOrderPrice = null;
    target.tvOrderActualPay = null;
    viewLlRecallReason.setOnClickListener(null);
    viewLlRecallReason = null;
    viewTvConfirmRefund.setOnClickListener(null);
    viewTvConfirmRefund = null;
    viewTvOrderCopy.setOnClickListener(null);
    viewTvOrderCopy = null;
    this.target = null;
  }
}
