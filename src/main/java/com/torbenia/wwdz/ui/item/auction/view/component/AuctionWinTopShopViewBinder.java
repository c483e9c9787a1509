/*
 * Binds four views of an AuctionWinTopShopView from source with ButterKnife's Finder: a tag view,
 * a shop-level view, a shop-name text and an online-tips view. unbind is empty.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.view.OnlineTipsView;
import com.torbenia.wwdz.view.base.shop.ShopLevelWinView;

public class AuctionWinTopShopViewBinder<T extends AuctionWinTopShopView> implements Unbinder {
    public AuctionWinTopShopViewBinder(T target, Finder finder, Object source) {
        // Here field names differ from ids: mViewWinTopShopTag reads view_win_top_shop_tag and
        // mTvShopName reads tv_win_top_shop_name, so renaming either side means updating this
        // line.
        target.mViewWinTopShopTag = finder.findRequiredViewAsType(source, R.id.view_win_top_shop_tag, "field 'mViewWinTopShopTag'", AuctionWinTopShopTagView.class);
        target.view_shop_level = finder.findRequiredViewAsType(source, R.id.view_shop_level, "field 'view_shop_level'", ShopLevelWinView.class);
        target.mTvShopName = finder.findRequiredViewAsType(source, R.id.tv_win_top_shop_name, "field 'mTvShopName'", TextView.class);
        target.tv_online_tips = finder.findRequiredViewAsType(source, R.id.tv_online_tips, "field 'tv_online_tips'", OnlineTipsView.class);
    }

    @Override
    public void unbind() {
    }
}
