/*
 * Assigns the single tvNoticeContent field of an AuctionWinBottomNewYearView by a required Finder
 * lookup; unbind is empty.
 */
package com.torbenia.wwdz.ui.item.auction.view.bottom;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AuctionWinBottomNewYearViewBinder<T extends AuctionWinBottomNewYearView> implements Unbinder {
  public AuctionWinBottomNewYearViewBinder(T target, Finder finder, Object source) {
    target.tvNoticeContent = finder.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
