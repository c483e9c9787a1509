/*
 * Binds a LiveItemView's goods image, auction info, goods info row, price symbol and price fields
 * by finding each view by id in the given source through Butter Knife's finder.
 */
package com.torbenia.wwdz.ui.home.view.live;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LiveItemViewUnbinder<T extends LiveItemView> implements Unbinder {
  /**
   * All lookups happen here, so the fields are set once the binder exists; a missing or wrongly
   * typed view makes the finder throw.
   */
  public LiveItemViewUnbinder(T target, Finder finder, Object source) {
    target.ivGoodsImg = finder.findRequiredViewAsType(source, 2131298117, "field 'ivGoodsImg'", ImageView.class);
    target.tvAuctionInfo = finder.findRequiredViewAsType(source, 2131300940, "field 'tvAuctionInfo'", TextView.class);
    target.llGoodsInfo = finder.findRequiredViewAsType(source, 2131299145, "field 'llGoodsInfo'", LinearLayout.class);
    target.tvGoodsSymbol = finder.findRequiredViewAsType(source, 2131301616, "field 'tvGoodsSymbol'", TextView.class);
    target.tvGoodsPrice = finder.findRequiredViewAsType(source, 2131301602, "field 'tvGoodsPrice'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
