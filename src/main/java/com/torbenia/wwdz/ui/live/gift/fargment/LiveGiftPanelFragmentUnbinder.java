/*
 * Binds LiveGiftPanelFragment's views: the constructor looks up four required views by id into the
 * target's fields, then attaches a debouncing click listener to the recharge view, the coin text
 * and the send text, each forwarding to onViewClicked. unbind detaches those three listeners and
 * drops its own references; the target's view fields are left set.
 */
package com.torbenia.wwdz.ui.live.gift.fargment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;

public class LiveGiftPanelFragmentUnbinder<T extends LiveGiftPanelFragment> implements Unbinder {
  /**
   * Kept only so unbind can remove the listener it set; walletView and sendView serve the same
   * purpose.
   */
  private View rechargeView;

  private View walletView;

  private View sendView;

  public LiveGiftPanelFragmentUnbinder(final T target, Finder finder, Object source) {
    target.wwdzEmptyView = finder.findRequiredViewAsType(source, 2131303401, "field 'wwdzEmptyView'", WwdzEmptyView.class);
    target.rvGiftPanel = finder.findRequiredViewAsType(source, 2131300268, "field 'rvGiftPanel'", RecyclerView.class);
    target.tvGiftWwb = finder.findRequiredViewAsType(source, 2131301551, "field 'tvGiftWwb'", TextView.class);
    target.tvGiftSend = finder.findRequiredViewAsType(source, 2131301545, "field 'tvGiftSend'", TextView.class);
    // findRequiredView fails when the view is absent, like the typed lookups above, so a layout
    // without it fails at bind time.
    rechargeView = finder.findRequiredView(source, 2131301547, "field '2131301547' and method 'click'");
    rechargeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Reuses the field bound above instead of looking the view up again; sendView does the same.
    walletView = target.tvGiftWwb;
    walletView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    sendView = target.tvGiftSend;
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
