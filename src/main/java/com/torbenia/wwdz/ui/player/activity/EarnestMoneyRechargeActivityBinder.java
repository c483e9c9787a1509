/*
 * Binds the earnest-money recharge screen by writing the license checkbox and text, balance,
 * amount view, pay-way view and explanation texts into an EarnestMoneyRechargeActivity. Two views,
 * the confirm button and the agreement row, forward debounced taps to onViewClick, which receives
 * the tapped View to tell them apart. unbind detaches both listeners and drops the binder's
 * references.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.pay.view.NewPayWayView;
import com.torbenia.wwdz.ui.pay.view.NewRechargeMoneyView;

public class EarnestMoneyRechargeActivityBinder<T extends EarnestMoneyRechargeActivity> implements Unbinder {
  private View confirmCommitView;

  private View readAgreementView;

  public EarnestMoneyRechargeActivityBinder(final T target, Finder finder, Object source) {
    // mCbLicense gets no listener here, so its checked state is only read or changed by the
    // activity itself.
    target.mCbLicense = finder.findRequiredViewAsType(source, R.id.cb_license, "field 'mCbLicense'", CheckBox.class);
    target.mTvLicense = finder.findRequiredViewAsType(source, R.id.tv_license, "field 'mTvLicense'", TextView.class);
    target.mTvBalanceValue = finder.findRequiredViewAsType(source, R.id.tv_balance_value, "field 'mTvBalanceValue'", TextView.class);
    target.mRechargeMoneyView = finder.findRequiredViewAsType(source, R.id.recharge_money_view, "field 'mRechargeMoneyView'", NewRechargeMoneyView.class);
    target.mNewPayWayView = finder.findRequiredViewAsType(source, R.id.new_pay_way_view, "field 'mNewPayWayView'", NewPayWayView.class);
    target.mTvExplainTitle = finder.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'mTvExplainTitle'", TextView.class);
    target.mTvExplainLineValue = finder.findRequiredViewAsType(source, R.id.tv_explain_line_value, "field 'mTvExplainLineValue'", TextView.class);
    // Looked up into a local so the same instance goes to target and to confirmCommitView.
    TextView view = finder.findRequiredViewAsType(source, R.id.tv_confirm_commit, "field 'mTvConfirmCommit'", TextView.class);
    target.mTvConfirmCommit = view;
    confirmCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The agreement row is kept only by the binder; the activity sees its taps solely through
    // onViewClick.
    readAgreementView = finder.findRequiredView(source, R.id.ctl_read_agreement, "field '2131297007' and method 'click'");
    readAgreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Both fields are null after this, so it must run only once per binder.
    confirmCommitView.setOnClickListener(null);
    confirmCommitView = null;
    readAgreementView.setOnClickListener(null);
    readAgreementView = null;
  }
}
