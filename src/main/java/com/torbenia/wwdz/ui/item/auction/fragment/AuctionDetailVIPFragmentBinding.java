/*
 * Binds twelve views of the VIP auction detail layout onto the fragment's fields when the binding
 * is constructed. Each lookup goes through Finder.findRequiredViewAsType, which throws with the
 * quoted field name if the ID is absent or the view has another class. Every one of these IDs must
 * therefore exist in the layout passed as source. Lookups run in the listed order, so a failure
 * partway leaves the earlier fields already assigned.
 */
package com.torbenia.wwdz.ui.item.auction.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.flutter.biz.AuctionRecordWindow;
import com.torbenia.wwdz.ui.goods.view.GoodsPullOffShelvesView;
import com.torbenia.wwdz.ui.item.auction.view.bottom.AuctionBottomButtonVIP;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionReturnTopImage;
import com.torbenia.wwdz.ui.item.auction.view.component.GuideBubbleView;
import com.torbenia.wwdz.ui.item.auction.view.skeleton.AuctionDetailVIPSkeletonView;
import com.torbenia.wwdz.ui.item.auction.view.title.newtitle.AuctionTitleBarVIP;
import com.torbenia.wwdz.view.TrackView.TrackImageView;

public class AuctionDetailVIPFragmentBinding<T extends AuctionDetailVIPFragment> implements Unbinder {

  /**
   * target receives the views and source is the inflated root being searched; the Finder decides
   * how that root is searched.
   */
  public AuctionDetailVIPFragmentBinding(T target, Finder finder, Object source) {
    target.view_skeleton = finder.findRequiredViewAsType(source, R.id.view_skeleton, "field 'view_skeleton'", AuctionDetailVIPSkeletonView.class);
    target.auction_title_bar = finder.findRequiredViewAsType(source, R.id.auction_title_bar, "field 'auction_title_bar'", AuctionTitleBarVIP.class);
    // The bottom bar field is typed AuctionBottomButtonVIP, so the view at ll_auction_bottom must
    // be that class or a subclass of it.
    target.ll_auction_bottom = finder.findRequiredViewAsType(source, R.id.ll_auction_bottom, "field 'll_auction_bottom'", AuctionBottomButtonVIP.class);
    target.iv_return_top_image = finder.findRequiredViewAsType(source, R.id.iv_return_top_image, "field 'iv_return_top_image'", AuctionReturnTopImage.class);
    target.arw_view = finder.findRequiredViewAsType(source, R.id.arw_view, "field 'arw_view'", AuctionRecordWindow.class);
    target.mGoodsPullOffShelvesView = finder.findRequiredViewAsType(source, R.id.goods_pull_off_shelves_view, "field 'mGoodsPullOffShelvesView'", GoodsPullOffShelvesView.class);
    target.ivPictureEnter = finder.findRequiredViewAsType(source, R.id.iv_picture_enter, "field 'ivPictureEnter'", TrackImageView.class);
    target.guide_bubble_view = finder.findRequiredViewAsType(source, R.id.guide_bubble_view, "field 'guide_bubble_view'", GuideBubbleView.class);
    // ivIngotPopup is bound as a ConstraintLayout, so the view at this ID must be a
    // ConstraintLayout or a subclass.
    target.ivIngotPopup = finder.findRequiredViewAsType(source, R.id.iv_ingot_popup, "field 'ivIngotPopup'", ConstraintLayout.class);
    target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.ivIngotPopupContent = finder.findRequiredViewAsType(source, R.id.iv_ingot_popup_content, "field 'ivIngotPopupContent'", ImageView.class);
    // viewClose is typed as plain View, so any view class at view_close satisfies the cast.
    target.viewClose = finder.findRequiredViewAsType(source, R.id.view_close, "field 'viewClose'", View.class);
  }

  /**
   * unbind does no work, so the fragment keeps its view references after this call.
   */
  @Override
  public void unbind() {
  }
}
