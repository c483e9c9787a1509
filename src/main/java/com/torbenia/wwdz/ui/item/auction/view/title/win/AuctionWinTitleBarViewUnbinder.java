/*
 * Assigns the title bar's three bound views from the inflated layout. It attaches no listeners,
 * since the view sets its own in initViews, and its unbind releases nothing.
 */
package com.torbenia.wwdz.ui.item.auction.view.title.win;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class AuctionWinTitleBarViewUnbinder<T extends AuctionWinTitleBarView> implements Unbinder {
  public AuctionWinTitleBarViewUnbinder(T target, Finder finder, Object source) {
    target.status_height_transparent_vip = finder.findRequiredViewAsType(source, 2131300576, "field 'status_height_transparent_vip'", View.class);
    target.iv_back_white_vip = finder.findRequiredViewAsType(source, 2131297875, "field 'iv_back_white_vip'", ImageView.class);
    target.iv_channel_white_vip = finder.findRequiredViewAsType(source, 2131297935, "field 'iv_channel_white_vip'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
