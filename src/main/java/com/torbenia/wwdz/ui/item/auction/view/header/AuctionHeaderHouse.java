/*
 * Header of an auction detail page. It inflates the child views for the image banner, status, top
 * info, bid record, parameters, shop info and a bottom divider, then passes the same page model to
 * each one. setData wraps every child update in its own try/catch. An exception in one section is
 * printed, and the remaining sections still update.
 */
package com.torbenia.wwdz.ui.item.auction.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionBottomListDivider;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailParamInfo;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailPriceRecord;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailShopInfoHouse;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTopInfoHouse;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.AuctionTopUnlimitedImageBanner;
import com.torbenia.wwdz.ui.item.auction.view.status.AuctionDetailStatusView;
import com.torbenia.wwdz.R;

public class AuctionHeaderHouse extends BaseAuctionHeader {
    @BindView(R.id.images_banner_view)
    AuctionTopUnlimitedImageBanner images_banner_view;
    @BindView(R.id.auction_status_view)
    AuctionDetailStatusView auction_status_view;
    @BindView(R.id.auction_top_info_view)
    AuctionTopInfoHouse auction_top_info_view;
    @BindView(R.id.auction_auction_record_view)
    AuctionDetailPriceRecord auction_auction_record_view;
    @BindView(R.id.auction_param_info_view)
    AuctionDetailParamInfo auction_param_info_view;
    @BindView(R.id.auction_shop_info_view)
    AuctionDetailShopInfoHouse auction_shop_info_view;
    @BindView(R.id.auction_bottom_divider_view)
    AuctionBottomListDivider auction_bottom_divider_view;

    public AuctionHeaderHouse(Context context) {
        super(context);
        initView();
    }

    /**
     * Calls release on the status view when it is bound; it does not give the view new data.
     */
    public void refreshStatusView() {
        if (null != auction_status_view) {
            auction_status_view.release();
        }
    }

    public AuctionHeaderHouse(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionHeaderHouse(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Called from every constructor. bind must follow inflate, because the bound fields are found
     * among the children just inflated.
     */
    public void initView(){
        LinearLayout.inflate(getContext(),2131494423,this);
        ButterKnife.bind(this);
    }

    public void setDividerVisible(boolean visible) {
        // GONE also frees the divider's layout space, unlike INVISIBLE.
        auction_bottom_divider_view.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(@NonNull AuctionDetailPageModel auctionDetailPageModel) {
        try {
            // The banner needs item data, so it is skipped when the detail or item model is null;
            // the other sections below are still called.
            if (auctionDetailPageModel.getDetailModel()!=null &&auctionDetailPageModel.getDetailModel().getItemVO()!=null ) {

                //轮播数据
                images_banner_view.setBannerData(auctionDetailPageModel.getDetailModel(),auctionDetailPageModel.getDetailModel().getItemVO().getVideo(),auctionDetailPageModel.getDetailModel().getItemVO().getTopImages(),auctionDetailPageModel.getAgentTraceInfo_());
                images_banner_view.hideViewHot();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Separate try blocks keep the sections independent. For example, if the status view
        // throws, top info, record, parameters and shop info still update.
        try {
            auction_status_view.setData(auctionDetailPageModel);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            auction_top_info_view.setData(auctionDetailPageModel);
        }catch (Exception e){e.printStackTrace();}

        try {
            auction_auction_record_view.setData(auctionDetailPageModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            auction_param_info_view.setData(auctionDetailPageModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            auction_shop_info_view.setData(auctionDetailPageModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
