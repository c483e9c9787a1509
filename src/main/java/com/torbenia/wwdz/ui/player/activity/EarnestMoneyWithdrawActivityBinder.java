/*
 * Binds the earnest-money withdrawal screen into an EarnestMoneyWithdrawActivity: total amount,
 * bank card, tips, amount input, apply button, empty view and title tips. Debounced taps on the
 * apply button and on the contract view go to onViewClick. The constructor does every lookup first
 * and then attaches the listeners; unbind reverses only the listener part.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.EmptyView;

public class EarnestMoneyWithdrawActivityBinder<T extends EarnestMoneyWithdrawActivity> implements Unbinder {
  private View applyWithdrawView;

  private View contractView;

  public EarnestMoneyWithdrawActivityBinder(final T target, Finder finder, Object source) {
    target.mTvTotalMoney = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvWithdrawBankCard = finder.findRequiredViewAsType(source, R.id.tv_withdraw_bank_card, "field 'mTvWithdrawBankCard'", TextView.class);
    target.mTvTipsTitle = finder.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'mTvTipsTitle'", TextView.class);
    target.mTvTipsLineValue = finder.findRequiredViewAsType(source, R.id.tv_tips_line_value, "field 'mTvTipsLineValue'", TextView.class);
    // The binder adds no text watcher to this EditText, so any checking of the entered amount
    // happens in the activity.
    target.mEtWithdrawMoney = finder.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'mEtWithdrawMoney'", EditText.class);
    target.mTvApplyWithdraw = finder.findRequiredViewAsType(source, R.id.tv_apply_withdraw, "field 'mTvApplyWithdraw'", TextView.class);
    target.mEmptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mTvWithdrawMoneyTitleTips = finder.findRequiredViewAsType(source, R.id.tv_withdraw_money_title_tips, "field 'mTvWithdrawMoneyTitleTips'", TextView.class);
    // Depends on the lookup of mTvApplyWithdraw above having already run.
    applyWithdrawView = target.mTvApplyWithdraw;
    applyWithdrawView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Unlike the apply button, the contract view has no field on target, so only this binder can
    // detach its listener.
    contractView = finder.findRequiredView(source, R.id.tv_contract, "field '2131301096' and method 'click'");
    contractView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Leaves the target's view fields set; only the listeners and the binder's own references are
    // cleared.
    applyWithdrawView.setOnClickListener(null);
    applyWithdrawView = null;
    contractView.setOnClickListener(null);
    contractView = null;
  }
}
