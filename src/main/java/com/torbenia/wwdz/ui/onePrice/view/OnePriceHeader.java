/*
 * Stacks the item page header: a top image banner with a thumbnail strip, an auto-scrolling bid
 * content view, shop info, bid history, synopsis, parameter info and comments. It implements both
 * the banner page interface and the thumbnail selection interface, so the banner and the strip
 * follow each other's position. setData pushes one AuctionDetailModel into every child. The
 * Lifecycle passed to the third constructor goes to the shop info and auto-scroll views at
 * inflation.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionBottomListDivider;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailShopInfoWinView;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.AbbreviationListView;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.AbbreviationSelectedInterface;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.BannerPageSelectedInterface;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.AuctionTopUnlimitedImageBanner;

public class OnePriceHeader extends LinearLayout implements BannerPageSelectedInterface, AbbreviationSelectedInterface {

    @BindView(R.id.view_bid_history)
    public OnePriceBidHistoryView view_bid_history;
    @BindView(R.id.view_comment)
    public OnePriceCommentView view_comment;
    @BindView(R.id.auction_param_info_view)
    public OnePriceDetailParamInfo auction_param_info_view;
    @BindView(R.id.auction_bottom_divider_view)
    public AuctionBottomListDivider auction_bottom_divider_view;
    @BindView(R.id.view_spike_price)
    OnePriceSpikeView view_spike_price;
    @BindView(R.id.view_bid_content_auto_scroll)
    BidContentAutoScrollView view_bid_content_auto_scroll;
    @BindView(R.id.auction_shop_info_view)
    AuctionDetailShopInfoWinView auction_shop_info_view;
    @BindView(R.id.view_synopsis)
    OnePriceSynopsisView view_synopsis;
    @BindView(R.id.images_banner_view)
    AuctionTopUnlimitedImageBanner images_banner_view;
    @BindView(R.id.rv_abbreviation)
    AbbreviationListView rv_abbreviation;
    /**
     * Set only by the Lifecycle constructor, before initView runs; the XML constructors leave it
     * null and pass null on.
     */
    private Lifecycle lifecycle;

    public OnePriceHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public OnePriceHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OnePriceHeader(Context context, Lifecycle lifecycle) {
        super(context);
        this.lifecycle = lifecycle;
        initView();
    }

    public void setBottomDividerVisible(boolean visible) {
        auction_bottom_divider_view.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Called from each constructor. The parameter section gets its title and flags here: detail
     * images and the must-see view off, description and parameter list on.
     */
    public void initView() {
        inflate(getContext(), R.layout.view_one_price_header, this);
        ButterKnife.bind(this);
        auction_shop_info_view.setLifecycle(lifecycle);
        view_bid_content_auto_scroll.setLifecycle(lifecycle);
        images_banner_view.setBannerPageSelectedInterface(this);
        auction_param_info_view.setParamTitle("商品详情");
        auction_param_info_view.setDisplayFlags(false, true, true, false);
    }

    /**
     * A tapped thumbnail moves the banner to the same position.
     */
    @Override
    public void onClickSelect(int position) {
        if (images_banner_view != null) {
            images_banner_view.setCurrentItemPosition(position);
        }
    }

    /**
     * On a page change, the bid content view receives the index. Page 0 calls stopForVideo and any
     * other page starts scrolling. The thumbnail strip then selects the same position.
     */
    @Override
    public void onPageSelected(int position) {
        if (view_bid_content_auto_scroll != null) {
            view_bid_content_auto_scroll.setBannerCurrentIndex(position);
            if (position == 0) {
                view_bid_content_auto_scroll.stopForVideo();
            } else {
                view_bid_content_auto_scroll.startScroll();
            }
        }
        if (rv_abbreviation != null) {
            rv_abbreviation.setSelection(position);
        }
    }

    /**
     * The banner, thumbnails and bid content are filled only when the item exists, while the other
     * children still receive the model, even a null one. Any exception is printed and stops the
     * remaining children from updating.
     */
    public void setData(@NonNull AuctionDetailModel detailModel) {
        try {
            if (detailModel != null && detailModel.getItemVO() != null) {
                // 上部banner
                images_banner_view.setBannerData(detailModel, detailModel.getItemVO().getVideo(), detailModel.getItemVO().getTopImages(), detailModel.getItemVO().getAgentTraceInfo_());
                // 底部缩略图
                rv_abbreviation.setData(getContext(), detailModel.getItemVO().getVideo(), detailModel.getItemVO().getTopImages(), detailModel.getItemVO().getAgentTraceInfo_());
                view_bid_content_auto_scroll.setBannerData(detailModel);
            }
            // The thumbnail listener is attached here rather than in initView, so thumbnail taps
            // are forwarded only after the first setData call.
            rv_abbreviation.setVisibility(VISIBLE);
            rv_abbreviation.setAbbreviationSelectedInterface(this);
            view_bid_history.setData(detailModel);
            view_synopsis.setData(detailModel);
            auction_param_info_view.setData(detailModel);
            view_comment.setData(detailModel);
            auction_shop_info_view.setData(detailModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
