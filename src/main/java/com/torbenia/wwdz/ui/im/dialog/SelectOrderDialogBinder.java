/*
 * Binds the buyer and seller title areas, the mine-sell and mine-buy texts, a close text and the
 * order pager of a SelectOrderDialog. Taps on mine-sell, mine-buy and close all reach the dialog's
 * onViewClicked with the tapped view, so that one method distinguishes them by its argument. The
 * two title areas and the pager get no listener here. unbind must follow construction and removes
 * exactly the three listeners set.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class SelectOrderDialogBinder<T extends SelectOrderDialog> implements Unbinder {
  private View mineSellView;

  private View mineBuyView;

  private View closeView;

  public SelectOrderDialogBinder(final T target, Finder finder, Object source) {
    target.tvBuyerTitle = finder.findRequiredViewAsType(source, R.id.tv_buyer_title, "field 'tvBuyerTitle'", TextView.class);
    target.llSellerTitle = finder.findRequiredViewAsType(source, R.id.ll_seller_title, "field 'llSellerTitle'", LinearLayout.class);
    target.tvMineSell = finder.findRequiredViewAsType(source, R.id.tv_mine_sell, "field 'tvMineSell'", TextView.class);
    target.tvMineBuy = finder.findRequiredViewAsType(source, R.id.tv_mine_buy, "field 'tvMineBuy'", TextView.class);
    target.tvClose = finder.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.orderListPager = finder.findRequiredViewAsType(source, R.id.order_list_pager, "field 'orderListPager'", ViewPager.class);
    View view;
    // The three clickable texts are wired in the order sell, buy, close, and unbind clears them in
    // that same order.
    view = target.tvMineSell;
    this.mineSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = target.tvMineBuy;
    this.mineBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = target.tvClose;
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is cleared before its field is nulled, since the view is reached only through
    // that field.
    this.mineSellView.setOnClickListener(null);
    this.mineSellView = null;
    this.mineBuyView.setOnClickListener(null);
    this.mineBuyView = null;
    this.closeView.setOnClickListener(null);
    this.closeView = null;
  }
}
