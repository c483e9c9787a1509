/*
 * Binds PlayCoinRechargeDialog's five views by id into its package-private fields and sends clicks
 * on the agreement text to the dialog's onClick. The agreement view is kept in agreementView so
 * unbind can detach the listener and drop the reference.
 */
package com.torbenia.wwdz.ui.live.gift.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;

public class PlayCoinRechargeDialogBinder<T extends PlayCoinRechargeDialog> implements Unbinder {
  private View agreementView;

  public PlayCoinRechargeDialogBinder(T target, Finder finder, Object source) {
    target.wwdzEmptyView = finder.findRequiredViewAsType(source, R.id.wwdzEmptyView, "field 'wwdzEmptyView'", WwdzEmptyView.class);
    target.rvCoin = finder.findRequiredViewAsType(source, R.id.rv_coin, "field 'rvCoin'", RecyclerView.class);
    target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvAgreement = finder.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    agreementView = target.tvAgreement;
    // ButterKnife's debouncing listener filters repeat clicks, on top of the dialog's own
    // ClickFilter check.
    agreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the listener stops clicks from reaching the dialog once it is unbound.
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
