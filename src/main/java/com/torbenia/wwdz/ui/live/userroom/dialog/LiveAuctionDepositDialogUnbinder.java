/*
 * Looks up seven views of a LiveAuctionDepositDialog by id and stores them on the dialog.
 * findRequiredViewAsType fails when a view is absent or of another type, so the layout must
 * contain every one of them. No click listeners are set.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LiveAuctionDepositDialogUnbinder<T extends LiveAuctionDepositDialog> implements Unbinder {
  public LiveAuctionDepositDialogUnbinder(T target, Finder finder, Object source) {
    target.tvTitleRule = finder.findRequiredViewAsType(source, 2131303092, "field 'tvTitleRule'", TextView.class);
    target.ivClose = finder.findRequiredViewAsType(source, 2131297626, "field 'ivClose'", ImageView.class);
    target.tvPromptContent = finder.findRequiredViewAsType(source, 2131303081, "field 'tvPromptContent'", TextView.class);
    target.llMoney = finder.findRequiredViewAsType(source, 2131299230, "field 'llMoney'", LinearLayout.class);
    target.tvMoneyValue = finder.findRequiredViewAsType(source, 2131303078, "field 'tvMoneyValue'", TextView.class);
    target.tvConfirmPayMoney = finder.findRequiredViewAsType(source, 2131303054, "field 'tvConfirmPayMoney'", TextView.class);
    target.tvTitleAuctionDeposit = finder.findRequiredViewAsType(source, 2131303090, "field 'tvTitleAuctionDeposit'", TextView.class);
  }

  /**
   * Nothing to undo: the constructor registers no listeners, and the dialog's view fields stay as
   * assigned.
   */
  @Override
  public void unbind() {
  }
}
