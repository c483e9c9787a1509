/*
 * Fills each of BaseAuctionFragment's eight bound view fields by looking up its view id in source
 * through the Finder and casting the view to the field's type; all the work happens in the
 * constructor.
 */
package com.torbenia.wwdz.ui.item.auction.fragment.win;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.flutter.biz.AuctionRecordWindow;
import com.torbenia.wwdz.ui.item.auction.view.bottom.AuctionWinBottomButtonView;
import com.torbenia.wwdz.ui.item.auction.view.bottom.AuctionWinBottomNewYearView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionReturnTopImage;
import com.torbenia.wwdz.ui.item.auction.view.im.AuctionChatTipsView;
import com.torbenia.wwdz.ui.item.auction.view.skeleton.AuctionDetailWINSkeletonView;
import com.torbenia.wwdz.ui.item.auction.view.title.win.AuctionWinTitleBarView;
import com.torbenia.wwdz.view.TrackView.TrackImageView;

/**
 * Generic in T so the same binder serves any subclass of BaseAuctionFragment; it sits in the
 * fragment's package because several bound fields have package access.
 */
public class BaseAuctionFragmentUnbinder<T extends BaseAuctionFragment> implements Unbinder {
    /**
     * findRequiredViewAsType fails with an error naming the given field description when a view id
     * is absent or of another type, so the layout must contain all eight views.
     */
    public BaseAuctionFragmentUnbinder(T target, Finder finder, Object source) {
        target.auction_title_bar = finder.findRequiredViewAsType(source, R.id.auction_title_bar, "field 'auction_title_bar'", AuctionWinTitleBarView.class);
        target.rl_bottom_new_year_tips = finder.findRequiredViewAsType(source, R.id.rl_bottom_new_year_tips, "field 'rl_bottom_new_year_tips'", AuctionWinBottomNewYearView.class);
        target.v_bottom_chat_tips_view = finder.findRequiredViewAsType(source, R.id.v_bottom_chat_tips_view, "field 'v_bottom_chat_tips_view'", AuctionChatTipsView.class);
        target.ll_auction_bottom = finder.findRequiredViewAsType(source, R.id.ll_auction_bottom, "field 'll_auction_bottom'", AuctionWinBottomButtonView.class);
        target.iv_return_top_image = finder.findRequiredViewAsType(source, R.id.iv_return_top_image, "field 'iv_return_top_image'", AuctionReturnTopImage.class);
        target.arw_view = finder.findRequiredViewAsType(source, R.id.arw_view, "field 'arw_view'", AuctionRecordWindow.class);
        target.ivPictureEnter = finder.findRequiredViewAsType(source, R.id.iv_pic_enter, "field 'ivPictureEnter'", TrackImageView.class);
        target.view_auction_skeleton = finder.findRequiredViewAsType(source, R.id.view_auction_skeleton, "field 'view_auction_skeleton'", AuctionDetailWINSkeletonView.class);
    }

    /**
     * Bound fields keep their views after this call.
     */
    @Override
    public void unbind() {

    }
}
