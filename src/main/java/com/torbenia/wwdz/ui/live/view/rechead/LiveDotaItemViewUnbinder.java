/*
 * Fills a LiveDotaItemView's five view fields from its layout at construction time through
 * ButterKnife's Finder, casting each found view to its field's type.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;

public class LiveDotaItemViewUnbinder<T extends LiveDotaItemView> implements Unbinder {
  /**
   * Every lookup is required: an absent id or a view of another type throws, so the item view's
   * layout must hold all five ids.
   */
  public LiveDotaItemViewUnbinder(T target, Finder finder, Object source) {
    target.flipperItemImage = finder.findRequiredViewAsType(source, R.id.flipper_item_image, "field 'flipperItemImage'", ViewsFlipper.class);
    target.tvItemTimeStatus = finder.findRequiredViewAsType(source, R.id.tv_item_time_status, "field 'tvItemTimeStatus'", TextView.class);
    target.tvPriceSymbol = finder.findRequiredViewAsType(source, R.id.tv_price_symbol, "field 'tvPriceSymbol'", TextView.class);
    target.tvItemPrice = finder.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvItemPrice'", TextView.class);
    target.tvPriceStart = finder.findRequiredViewAsType(source, R.id.tv_price_start, "field 'tvPriceStart'", TextView.class);
  }

  /**
   * Does nothing, so the bound fields keep their references.
   */
  @Override
  public void unbind() {
  }
}
