/*
 * Binds two views of an AuctionServiceTagView: a divider taken as a plain View and the service
 * name text. The Finder type-checks each lookup. No listener is set, so unbind is empty.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AuctionServiceTagViewBinder<T extends AuctionServiceTagView> implements Unbinder {
  public AuctionServiceTagViewBinder(T target, Finder finder, Object source) {
    target.view_divide = finder.findRequiredViewAsType(source, R.id.view_divide, "field 'view_divide'", View.class);
    target.tv_service_name = finder.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
