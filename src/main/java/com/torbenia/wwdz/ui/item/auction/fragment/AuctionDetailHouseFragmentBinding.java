/*
 * Binds seven views from the house auction detail layout onto fields of the target fragment. The
 * constructor looks up each ID in source through the Finder, casts the view to the field's type
 * and assigns it. Construction therefore needs an inflated source that holds every one of these
 * IDs.
 */
package com.torbenia.wwdz.ui.item.auction.fragment;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.view.GoodsPullOffShelvesView;
import com.torbenia.wwdz.ui.item.auction.view.bottom.AuctionBottomButtonHouse;
import com.torbenia.wwdz.ui.item.auction.view.title.AuctionTitleBarHouse;

public class AuctionDetailHouseFragmentBinding<T extends AuctionDetailHouseFragment> implements Unbinder {

  /**
   * Each findRequiredViewAsType call throws, naming the quoted field, if the ID is absent or the
   * view is not of the given class, so one missing view stops the binding.
   */
  public AuctionDetailHouseFragmentBinding(T target, Finder finder, Object source) {
    target.auction_title_bar = finder.findRequiredViewAsType(source, R.id.auction_title_bar, "field 'auction_title_bar'", AuctionTitleBarHouse.class);
    target.auction_bottom_button = finder.findRequiredViewAsType(source, R.id.auction_bottom_button, "field 'auction_bottom_button'", AuctionBottomButtonHouse.class);
    target.mGoodsPullOffShelvesView = finder.findRequiredViewAsType(source, R.id.goods_pull_off_shelves_view, "field 'mGoodsPullOffShelvesView'", GoodsPullOffShelvesView.class);
    target.ivIngotPopup = finder.findRequiredViewAsType(source, R.id.iv_ingot_popup, "field 'ivIngotPopup'", ConstraintLayout.class);
    target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    // This ID comes from the com.example.modelcommon R class, not this app's R, so the close icon
    // must be in the layout under that shared ID.
    target.ivClose = finder.findRequiredViewAsType(source, com.example.modelcommon.R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivIngotPopupContent = finder.findRequiredViewAsType(source, R.id.iv_ingot_popup_content, "field 'ivIngotPopupContent'", ImageView.class);
  }

  /**
   * Leaves every bound field set; nothing is released or nulled here.
   */
  @Override
  public void unbind() {
  }
}
