/*
 * Binds the one-price fragment's six required views into its fields as soon as this object is
 * constructed. Each lookup goes through the ButterKnife Finder against the given source and is
 * checked against the expected view class. The quoted field name is the label the Finder uses when
 * a view is missing or has another type. The fragment can rely on all six fields once binding has
 * returned.
 */
package com.torbenia.wwdz.ui.onePrice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.item.auction.view.bottom.AuctionWinBottomNewYearView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionReturnTopImage;
import com.torbenia.wwdz.ui.item.auction.view.follow.FollowGuideView;
import com.torbenia.wwdz.ui.item.auction.view.skeleton.AuctionDetailWINSkeletonView;
import com.torbenia.wwdz.ui.onePrice.view.OnePriceBottomButtonHouse;
import com.torbenia.wwdz.ui.onePrice.view.OnePriceTitleBar;

public class BaseOnePriceFragmentUnbinder<T extends BaseOnePriceFragment> implements Unbinder {

    /**
     * The target's fields are assigned directly here, so they must stay visible to this package
     * and must not be private.
     */
    public BaseOnePriceFragmentUnbinder(T target, Finder finder, Object source) {
        target.auction_title_bar = finder.findRequiredViewAsType(source, R.id.auction_title_bar, "field 'auction_title_bar'", OnePriceTitleBar.class);
        target.iv_return_top_image = finder.findRequiredViewAsType(source, R.id.iv_return_top_image, "field 'iv_return_top_image'", AuctionReturnTopImage.class);
        target.ll_auction_bottom = finder.findRequiredViewAsType(source, R.id.ll_auction_bottom, "field 'll_auction_bottom'", OnePriceBottomButtonHouse.class);
        target.rl_bottom_new_year_tips = finder.findRequiredViewAsType(source, R.id.rl_bottom_new_year_tips, "field 'rl_bottom_new_year_tips'", AuctionWinBottomNewYearView.class);
        target.cl_bottom_follow_guide = finder.findRequiredViewAsType(source, R.id.cl_bottom_follow_guide, "field 'cl_bottom_follow_guide'", FollowGuideView.class);
        target.view_auction_skeleton = finder.findRequiredViewAsType(source, R.id.view_auction_skeleton, "field 'view_auction_skeleton'", AuctionDetailWINSkeletonView.class);
    }

    @Override
    public void unbind() {

    }
}
