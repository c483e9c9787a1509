/*
 * Fills eight fields of the deposit dialog, seven TextViews and one ImageView, from the given
 * source and attaches no listeners. Taps on the pay label or the close icon are not wired by this
 * binder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class AuctionDepositDialogBinder<T extends AuctionDepositDialog> implements Unbinder {

  public AuctionDepositDialogBinder(T target, Finder finder, Object source) {
    // The lookups run in order: the first view that is missing or of the wrong class throws, and
    // every field after it stays unset.
    target.tv_dialog_price_tv = finder.findRequiredViewAsType(source, 2131301393, "field 'tv_dialog_price_tv'", TextView.class);
    target.tv_dialog_price = finder.findRequiredViewAsType(source, 2131301392, "field 'tv_dialog_price'", TextView.class);
    target.tv_dialog_over = finder.findRequiredViewAsType(source, 2131301385, "field 'tv_dialog_over'", TextView.class);
    target.tv_dialog_rule_content = finder.findRequiredViewAsType(source, 2131301396, "field 'tv_dialog_rule_content'", TextView.class);
    target.tv_dialog_pay_click = finder.findRequiredViewAsType(source, 2131301386, "field 'tv_dialog_pay_click'", TextView.class);
    target.tv_dialog_rule = finder.findRequiredViewAsType(source, 2131301395, "field 'tv_dialog_rule'", TextView.class);
    target.tv_dialog_orange_info = finder.findRequiredViewAsType(source, 2131301384, "field 'tv_dialog_orange_info'", TextView.class);
    target.iv_dialog_close_click = finder.findRequiredViewAsType(source, 2131298023, "field 'iv_dialog_close_click'", ImageView.class);
  }

  /**
   * Left empty because the constructor attached nothing.
   */
  @Override
  public void unbind() {
  }
}
