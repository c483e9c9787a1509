/*
 * Renders one market card in the live recommendation header from a DataListMarket entry whose JSON
 * payload is parsed according to its type. init inflates the layout, binds the fields through
 * ButterKnife and sets the fonts. setData then fills the shared title row, installs a click
 * handler, and picks one of three branches (types 1, 3 and 4). Each branch fills the image, the
 * title, and either the price or the name area, and types 3 and 4 also toggle the live animation.
 * The agentTraceInfo field links the two steps: each branch stores the parsed trace info, and the
 * click handler reads it when the card is tapped.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.model.LiveMarketData1;
import com.torbenia.wwdz.ui.live.model.LiveMarketData3;
import com.torbenia.wwdz.ui.live.model.LiveMarketData4;
import com.torbenia.wwdz.ui.live.model.LiveTabModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.living.LivingAnimView;

public class LiveMarketCardView extends ConstraintLayout {

    @BindView(R.id.card_container)
    ViewGroup cardContainer;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.tv_card_sub_title)
    TextView tvCardSubTitle;
    @BindView(R.id.living_anim_view)
    LivingAnimView livingAnimView;
    @BindView(R.id.iv_card_data_image)
    ImageView ivCardDataImage;
    @BindView(R.id.tv_card_data_title)
    TextView tvCardDataTitle;
    @BindView(R.id.ll_card_data_price)
    LinearLayout llCardDataPrice;
    @BindView(R.id.tv_price_symbol)
    TextView tvPriceSymbol;
    @BindView(R.id.tv_card_data_price)
    TextView tvCardDataPrice;
    @BindView(R.id.tv_card_data_name)
    TextView tvCardDataName;
    @BindView(R.id.tv_action_button)
    TextView tvActionButton;
    @BindView(R.id.tv_start)
    TextView tvStart;

    /**
     * Holds the trace info of the payload shown most recently and stays null until a branch
     * succeeds. The click handler reads it at click time instead of capturing it, so rebinding
     * changes what the next click reports.
     */
    private String agentTraceInfo;

    public LiveMarketCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveMarketCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Must run after super so the inflated layout becomes this view's children; ButterKnife.bind
     * then fills the annotated fields, which the font and animation setup below needs.
     */
    private void init() {
        View.inflate(getContext(), 2131494405, this);
        ButterKnife.bind(this);
        tvCardTitle.setTypeface(ViewUtil.getLocalSongtiTypeface());
        tvPriceSymbol.setTypeface(ViewUtil.getDinProMediumTypeface());
        tvCardDataPrice.setTypeface(ViewUtil.getDinProMediumTypeface());
        livingAnimView.setAutoClear(true);
    }

    /**
     * Null input returns without touching the views, so the previous content stays visible. Type
     * values other than 1, 3 and 4 update only the title row and the click handler.
     */
    public void setData(LiveTabModel.LiveMarketBean.DataListMarket dataListMarket) {
        if (dataListMarket == null) {
            return;
        }
        try {
            tvCardTitle.setText(dataListMarket.getTitle());
            tvCardSubTitle.setText(dataListMarket.getSubTitle());
            tvActionButton.setText(dataListMarket.getMoreDesc());
            // The listener is replaced on each call and captures this call's dataListMarket, so a
            // tap opens its routing. Quick repeat taps flagged by ClickFilter are dropped before
            // any report.
            cardContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    try {
                        TrackViewData trackViewData = new TrackViewData();
                        trackViewData.setAgentTraceInfo_(agentTraceInfo);
                        TrackUtil.get().report().uploadElementClick(LiveMarketCardView.this, trackViewData);
                    } catch (Exception ignored) {
                    }
                    SchemeUtil.openUrl(getContext(), dataListMarket.getRouting());
                }
            });
            // Type 1 shows the title and sale price and hides the name. It does not touch
            // tvActionButton, tvStart, the subtitle or the live animation, so they keep their
            // layout or earlier state.
            if (dataListMarket.getType() == 1) {
                // When the parsed result is null, the branch skips every data view and leaves
                // their earlier content.
                LiveMarketData1 data = GsonUtil.fromJson2(dataListMarket.getDataString(), LiveMarketData1.class);
                if (data != null) {
                    try {
                        TrackViewData trackViewData = new TrackViewData();
                        trackViewData.setAgentTraceInfo_(data.getAgentTraceInfo_());
                        // The trace info is stored only after the show report returns, so if
                        // reporting throws, the field keeps its older value for clicks.
                        TrackUtil.get().report().uploadElementShow(this, trackViewData);
                        agentTraceInfo = data.getAgentTraceInfo_();
                    } catch (Exception ignored) {
                    }
                    // Each branch loads its image with a 2 dp blur converted to pixels, a
                    // placeholder drawable and no memory cache. The image getter differs by
                    // payload type: itemImage, image or itemImg.
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getItemImage());
                    requestBuilder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                    requestBuilder.setPlaceholderRes(2131232203);
                    requestBuilder.setSkipMemoryCache(true);
                    ImageLoader.load(requestBuilder.build(), ivCardDataImage);
                    tvCardDataTitle.setText(data.getItemTitle());
                    tvCardDataName.setVisibility(View.GONE);
                    llCardDataPrice.setVisibility(View.VISIBLE);
                    tvCardDataPrice.setText(data.getSalePriceStr());
                }
            } else if (dataListMarket.getType() == 3) {
                // Type 3 shows a job title and a person name instead of a price, always shows the
                // action button and hides the start label.
                LiveMarketData3 data = GsonUtil.fromJson2(dataListMarket.getDataString(), LiveMarketData3.class);
                if (data != null) {
                    try {
                        TrackViewData trackViewData = new TrackViewData();
                        trackViewData.setAgentTraceInfo_(data.getAgentTraceInfo_());
                        TrackUtil.get().report().uploadElementShow(this, trackViewData);
                        agentTraceInfo = data.getAgentTraceInfo_();
                    } catch (Exception ignored) {
                    }
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImage());
                    requestBuilder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                    requestBuilder.setPlaceholderRes(2131232203);
                    requestBuilder.setSkipMemoryCache(true);
                    ImageLoader.load(requestBuilder.build(), ivCardDataImage);
                    tvCardDataTitle.setText(data.getJobTitle());
                    llCardDataPrice.setVisibility(View.GONE);
                    tvCardDataName.setVisibility(View.VISIBLE);
                    tvCardDataName.setText(data.getName());
                    tvActionButton.setVisibility(View.VISIBLE);
                    tvStart.setVisibility(View.GONE);
                    // A liveing flag of exactly 1 replaces the subtitle with the running
                    // animation. Any other value shows the subtitle and clears the animation, so a
                    // rebound card never keeps an old animation.
                    if (data.getLiveingFlag() == 1) {
                        tvCardSubTitle.setVisibility(View.GONE);
                        livingAnimView.setVisibility(View.VISIBLE);
                        livingAnimView.startAnim();
                    } else {
                        tvCardSubTitle.setVisibility(View.VISIBLE);
                        livingAnimView.setVisibility(View.GONE);
                        livingAnimView.clearAnim();
                    }
                }
            } else if (dataListMarket.getType() == 4) {
                // Type 4 shows the auction price together with the start label and hides the name.
                LiveMarketData4 data = GsonUtil.fromJson2(dataListMarket.getDataString(), LiveMarketData4.class);
                if (data != null) {
                    try {
                        TrackViewData trackViewData = new TrackViewData();
                        trackViewData.setAgentTraceInfo_(data.getAgentTraceInfo_());
                        TrackUtil.get().report().uploadElementShow(this, trackViewData);
                        agentTraceInfo = data.getAgentTraceInfo_();
                    } catch (Exception ignored) {
                    }
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getItemImg());
                    requestBuilder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                    requestBuilder.setPlaceholderRes(2131232203);
                    requestBuilder.setSkipMemoryCache(true);
                    ImageLoader.load(requestBuilder.build(), ivCardDataImage);
                    tvCardDataTitle.setText(data.getItemTitle());
                    llCardDataPrice.setVisibility(View.VISIBLE);
                    String auctionPrice = data.getAuctionPrice();
                    tvCardDataPrice.setText(auctionPrice);
                    // The action button hides when the price text is longer than three characters.
                    // For example, "1200" (4 characters) hides it, while "980" or an empty price
                    // keeps it visible.
                    if (!TextUtils.isEmpty(auctionPrice) && auctionPrice.length() > 3) {
                        tvActionButton.setVisibility(View.GONE);
                    } else {
                        tvActionButton.setVisibility(View.VISIBLE);
                    }
                    tvStart.setVisibility(View.VISIBLE);
                    tvCardDataName.setVisibility(View.GONE);
                    // Follows the same live-flag rule as type 3.
                    if (data.getLiveingFlag() == 1) {
                        tvCardSubTitle.setVisibility(View.GONE);
                        livingAnimView.setVisibility(View.VISIBLE);
                        livingAnimView.startAnim();
                    } else {
                        tvCardSubTitle.setVisibility(View.VISIBLE);
                        livingAnimView.setVisibility(View.GONE);
                        livingAnimView.clearAnim();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception inside setData is printed and swallowed, so a partial update may
            // remain on screen.
            e.printStackTrace();
        }
    }
}
