/*
 * Binds the tips text and the button of an AuctionQuickAdjustView and routes button clicks to the
 * target's onViewClick through a debouncing listener. The binder keeps the button so that unbind
 * can detach that listener and drop the reference.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class AuctionQuickAdjustViewBinder<T extends AuctionQuickAdjustView> implements Unbinder {
  private View mTvBtnView;

  public AuctionQuickAdjustViewBinder(final T target, Finder finder, Object source) {
    target.mTvTips = finder.findRequiredViewAsType(source, 2131302326, "field 'mTvTips'", TextView.class);
    View view;
    target.mTvBtn = finder.findRequiredViewAsType(source, 2131302325, "field 'mTvBtn'", TextView.class);
    view = target.mTvBtn;
    mTvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // The listener is detached first and the field is nulled afterwards, so unbind must run once,
    // after the constructor has finished.
    mTvBtnView.setOnClickListener(null);
    mTvBtnView = null;
  }
}
