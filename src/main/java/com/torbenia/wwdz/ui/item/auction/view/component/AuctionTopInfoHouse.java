/*
 * Fills the auction-house version of the item detail header. It shows a title with an optional
 * leading icon, a row of service tags, the start or current price with an optional tip, an
 * appraisal price range, and an optional banner that opens a special session. Each constructor
 * calls initView, which inflates and binds the layout once. setData then reads one
 * AuctionDetailPageModel and writes these sections, and it can be called again to refresh them.
 * The banner's click listener is attached during setData.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ActivityBean;
import com.torbenia.wwdz.ui.item.auction.view.ServiceRowView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 类描述：头部营销信息控件
 */
public class AuctionTopInfoHouse extends LinearLayout {

    /**
     * Title view that takes an icon URL and the item title together through setIconText.
     */
    @BindView(R.id.tv_auction_title)
    AuctionTitleTextView tv_auction_title;
    @BindView(R.id.auction_service_top_view)
    ServiceRowView auction_service_top_view;
    @BindView(R.id.ll_price_info)
    LinearLayout ll_price_info;
    @BindView(R.id.tv_price_status)
    TextView tv_price_status;
    @BindView(R.id.tv_auction_price)
    TextView tv_auction_price;
    @BindView(R.id.tv_price_tips)
    TextView tv_price_tips;

    @BindView(R.id.tv_price_estimate)
    TextView tv_price_estimate;


    /**
     * 专场视图
     */
    @BindView(R.id.rl_special_info)
    RelativeLayout rl_special_info;
    @BindView(R.id.iv_special_icon)
    ImageView iv_special_icon;
    @BindView(R.id.tv_special_title)
    TextView tv_special_title;
    @BindView(R.id.tv_special_enter)
    TextView tv_special_enter;

    /**
     * Both constructors run initView, so the bound child views exist before setData is called.
     */
    public AuctionTopInfoHouse(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionTopInfoHouse(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // The layout must be inflated into this view before ButterKnife.bind, because bind looks
        // up the @BindView ids among the children; if the order were reversed, the styling calls
        // below would hit unset fields.
        inflate(getContext(), R.layout.view_auction_top_info_house, this);
        ButterKnife.bind(this);
        tv_auction_title.setBold(true);
        // The price and the appraisal estimate use the same typeface from ViewUtil.
        tv_auction_price.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_price_estimate.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    /**
     * setData changes no view unless the detail model, its item, its trade, its activity and the
     * activity's auction house are all present, because the code below dereferences each of them
     * without further checks. Only the last-price model may be missing.
     */
    @SuppressLint("SetTextI18n")
    public void setData(@NonNull AuctionDetailPageModel detailPageModel) {
        AuctionDetailModel detailModel = detailPageModel.getDetailModel();
        AuctionLastPriceModel lastPriceModel = detailPageModel.getLastPriceModel();
        if (detailModel == null || detailModel.getItemVO() == null || detailModel.getAuctionTrade() == null || detailModel.getActivity() == null || detailModel.getActivity().getAuctionHouse() == null) {
            return;
        }
        // post defers the call, so the row's measured width is read after a pending layout and not
        // now, when it may still be zero.
        auction_service_top_view.post(new Runnable() {
            @Override
            public void run() {
                auction_service_top_view.bindServiceTags(detailModel, auction_service_top_view.getMeasuredWidth(), false,detailPageModel.getAgentTraceInfo_());
            }
        });


        // The icon stays an empty string when the house has no head shop labels; otherwise only
        // the first label's icon URL is used.
        String icon = "";
        if (ValueUtils.isNotEmptyCollection(detailModel.getActivity().getAuctionHouse().getHeadShopLabels())) {
            icon = ((ActivityBean.AuctionHouseBean.HeadShopLabelsBean) detailModel.getActivity().getAuctionHouse().getHeadShopLabels().get(0)).getIconUrl();
        }
        // The icon height is 16 dp converted to pixels, and it is set before the icon and title
        // are handed to the title view.
        tv_auction_title.setIconImageHeight(ViewUtil.dpToPx(16f));
        tv_auction_title.setIconText(icon, detailModel.getItemVO().getTitle());

        // An auction status of 5 hides the whole price block; any other status shows the block and
        // fills it.
        if (detailModel.getAuctionTrade().getAuctionStatus() == 5) {
            ll_price_info.setVisibility(GONE);
        } else {
            ll_price_info.setVisibility(VISIBLE);
            // When a last-price model exists, its start-price flag picks the pair shown: label
            // '起拍价' with the start price string, or label '当前价' with the last price string. When
            // it is missing, the earlier text stays.
            if (ValueUtils.isNotEmptyObject(lastPriceModel)) {
                tv_price_status.setText(lastPriceModel.isStartPriceFlag() ? "起拍价" : "当前价");
                tv_auction_price.setText(lastPriceModel.isStartPriceFlag() ? lastPriceModel.getStartPriceStr() : lastPriceModel.getLastPriceStr());
            }
            // Only the first price label's content is shown as the tip; with no labels, the tip is
            // hidden.
            if (ValueUtils.isNotEmptyCollection(detailModel.getActivity().getAuctionHouse().getPriceLabels())) {
                tv_price_tips.setVisibility(VISIBLE);
                tv_price_tips.setText(((ActivityBean.AuctionHouseBean.PriceLabelsBean) detailModel.getActivity().getAuctionHouse().getPriceLabels().get(0)).getContent());
            } else {
                tv_price_tips.setVisibility(GONE);
            }
        }

        // This is set whatever the auction status is. For example, a start of 3 and an end of 5
        // give "¥3 ~ 5", with the currency sign only before the first value.
        tv_price_estimate.setText("¥" + detailModel.getActivity().getAuctionHouse().getAppraisalPriceStartW() + " ~ " + detailModel.getActivity().getAuctionHouse().getAppraisalPriceEndW());

        // Without a banner object, the special-session row is hidden; with one, its icon, name and
        // button text fill the row.
        if (detailModel.getActivity().getAuctionHouse().getAuctionHouseBannerVO() != null) {
            rl_special_info.setVisibility(VISIBLE);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), detailModel.getActivity().getAuctionHouse().getAuctionHouseBannerVO().getIcon());
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(), iv_special_icon);
            tv_special_title.setText(detailModel.getActivity().getAuctionHouse().getAuctionHouseBannerVO().getName());
            tv_special_enter.setText(detailModel.getActivity().getAuctionHouse().getAuctionHouseBannerVO().getButtonText());
            // Each setData call replaces the earlier listener, and the jump URL is read from the
            // captured model when the click happens.
            rl_special_info.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickFilter.isQuickClick flags are ignored, so neither tracking
                    // nor navigation runs for them.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    TrackUtil.get().report().uploadElement(v, "顶部-进入专场", true);
                    SchemeUtil.openUrl(getContext(), detailModel.getActivity().getAuctionHouse().getAuctionHouseBannerVO().getJumpUrl());
                }
            });
        } else {
            rl_special_info.setVisibility(GONE);
        }

    }

}
