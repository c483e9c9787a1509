/*
 * Binds four CustomWithdrawalView rows and one separator view for a ConfirmWithdrawalActivity, and
 * routes debounced taps on the confirm view to its click method. Only the confirm view carries a
 * listener, so it is the only view the binder keeps and the only one unbind touches.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.player.view.CustomWithdrawalView;

public class ConfirmWithdrawalActivityBinder<T extends ConfirmWithdrawalActivity> implements Unbinder {
  private View confirmView;

  public ConfirmWithdrawalActivityBinder(final T target, Finder finder, Object source) {
    target.cwvWithdrawalCard = finder.findRequiredViewAsType(source, R.id.cwv_withdrawal_card, "field 'cwvWithdrawalCard'", CustomWithdrawalView.class);
    target.cwvWithdrawalPrice = finder.findRequiredViewAsType(source, R.id.cwv_withdrawal_price, "field 'cwvWithdrawalPrice'", CustomWithdrawalView.class);
    target.cwvWithdrawalServiceCharge = finder.findRequiredViewAsType(source, R.id.cwv_withdrawal_service_charge, "field 'cwvWithdrawalServiceCharge'", CustomWithdrawalView.class);
    // Typed as plain View, so any view class with this id satisfies the lookup.
    target.vWithdrawalServiceCharge = finder.findRequiredViewAsType(source, R.id.v_withdrawal_service_charge, "field 'vWithdrawalServiceCharge'", View.class);
    target.cwvWithdrawalPaymentDate = finder.findRequiredViewAsType(source, R.id.cwv_withdrawal_payment_date, "field 'cwvWithdrawalPaymentDate'", CustomWithdrawalView.class);
    // The confirm view is not assigned to target; if the id is missing, findRequiredView throws
    // instead of returning null.
    confirmView = finder.findRequiredView(source, R.id.tv_confirm, "field '2131301222' and method 'click'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Removes the listener so a tap after unbinding no longer reaches the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
