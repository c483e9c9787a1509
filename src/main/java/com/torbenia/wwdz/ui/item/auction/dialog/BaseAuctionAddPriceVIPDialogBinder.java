/*
 * Looks up the five views of the add-price dialog in the given source and assigns them directly
 * into the target's fields, all within the constructor. No listeners are set, so unbind has
 * nothing to undo.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class BaseAuctionAddPriceVIPDialogBinder<T extends BaseAuctionAddPriceVIPDialog> implements Unbinder {
  public BaseAuctionAddPriceVIPDialogBinder(T target, Finder finder, Object source) {
    // Each lookup throws if the id is missing or the view is not of the requested class, so the
    // layout must match these types.
    target.edt_price_input = finder.findRequiredViewAsType(source, R.id.edt_price_input, "field 'edt_price_input'", EditText.class);
    target.ll_other_view = finder.findRequiredViewAsType(source, R.id.ll_other_view, "field 'll_other_view'", RelativeLayout.class);
    target.ll_add_price_fix = finder.findRequiredViewAsType(source, R.id.ll_add_price_fix, "field 'll_add_price_fix'", LinearLayout.class);
    target.ll_add_price_custom = finder.findRequiredViewAsType(source, R.id.ll_add_price_custom, "field 'll_add_price_custom'", LinearLayout.class);
    target.rl_other_view = finder.findRequiredViewAsType(source, R.id.rl_other_view, "field 'rl_other_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
