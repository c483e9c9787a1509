/*
 * Binds the missed-VIP dialog's list, close icon and submit button to the target without attaching
 * any listeners, so this binder handles no taps.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AuctionMissedVIPDialogBinder<T extends AuctionMissedVIPDialog> implements Unbinder {

  public AuctionMissedVIPDialogBinder(T target, Finder finder, Object source) {
    target.rv_missed = finder.findRequiredViewAsType(source, 2131300296, "field 'rv_missed'", RecyclerView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // Uses the same id as the submit button in both add-price binders.
    target.btn_submit_price = finder.findRequiredViewAsType(source, 2131296676, "field 'btn_submit_price'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
