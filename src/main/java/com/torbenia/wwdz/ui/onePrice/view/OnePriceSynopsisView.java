/*
 * Fills the fixed-price detail block from an AuctionDetailModel: appraisal card, service-tag row,
 * optional title-up tags, title, price and an optional bargaining image. initView inflates the
 * layout and looks up each child once, and both constructors call it, so the children exist before
 * setData. setData pushes each part of the model into its child view and hides parts whose data is
 * missing. It can be called again; the title and price are only rewritten when itemVO is present,
 * so they keep earlier values otherwise.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.view.ServiceRowView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTitleTextView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTopInfoVIP;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * @description: 一口价合作跨平台标题描述区域
 */
public class OnePriceSynopsisView extends LinearLayout {
    /**
     * Child views looked up once in initView; all are null until it runs.
     */
    private AppraisalCardView appraisalCard;
    private AuctionTitleTextView titleView;
    private TextView priceView;
    private ImageView priceAskImageView;
    private RecyclerView tagsRecyclerView;
    private ServiceRowView serviceRow;

    /**
     * Only AttributeSet-taking constructors are declared, so code that creates this view must pass
     * one (null is allowed); each calls initView right after super.
     */
    public OnePriceSynopsisView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OnePriceSynopsisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout with this view as the parent, so the layout's children become direct
     * children; each further call would append another copy and re-point the fields at the first
     * matching ids.
     */
    public void initView() {
        inflate(getContext(), R.layout.view_onprice_synopsis, this);
        titleView = findViewById(R.id.atv_title);
        priceView = findViewById(R.id.tv_price);
        priceAskImageView = findViewById(R.id.iv_price_ask);
        tagsRecyclerView = findViewById(R.id.rcv_item_title_tags);
        appraisalCard = findViewById(R.id.view_item_appraisal);
        serviceRow = findViewById(R.id.srv_service_row);

        // Bold title and the brown-regular price typeface are set once here, not per setData.
        titleView.setBold(true);
        priceView.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    @SuppressLint("SetTextI18n")
    public void setData(@NonNull AuctionDetailModel detail) {
        // A null model hides the whole block; children keep whatever an earlier call bound.
        if (detail == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        appraisalCard.setData(detail);

        // The measured width is read inside a posted runnable because it is zero before the row
        // has been laid out; posting defers the read, and the runnable captures this call's
        // detail.
        serviceRow.post(new Runnable() {
            @Override
            public void run() {
                serviceRow.bindServiceTags(detail, serviceRow.getMeasuredWidth(), true, detail.getAgentTraceInfo_());
            }
        });

        //动态标签前置，顶部标签
        if (null != detail.getItemVO() && null != detail.getItemVO().getDynamicViewTags()
                && null != detail.getItemVO().getDynamicViewTags().getIdlItemDetailTitleUpList()
                && detail.getItemVO().getDynamicViewTags().getIdlItemDetailTitleUpList().size() > 0) {
            // A fresh adapter is built on every call. When the list is null or empty, the recycler
            // view is hidden.
            AuctionTopInfoVIP.ViewTagsTitleUpAdapter topInfoCommonAdapter = new AuctionTopInfoVIP.ViewTagsTitleUpAdapter(getContext());
            topInfoCommonAdapter.addAll(detail.getItemVO().getDynamicViewTags().getIdlItemDetailTitleUpList());
            tagsRecyclerView.setVisibility(VISIBLE);
            // A new horizontal LinearLayoutManager and adapter replace the previous ones on every
            // non-empty call.
            tagsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            tagsRecyclerView.setAdapter(topInfoCommonAdapter);
        } else {
            tagsRecyclerView.setVisibility(GONE);
        }
        //标题
        if (null != detail.getItemVO()) {
            //设置鉴定标签占位
            titleView.setIconImageHeight(ViewUtil.dpToPx(16f));
            //跨平台商品，暂时没有标签
            titleView.setIconText("", detail.getItemVO().getTitle());
            // The price is one span: the start-price string at 20dp, then the item price at 32dp,
            // so the number renders larger than its prefix.
            priceView.setText(new SpanUtils()
                    .append(getContext().getString(R.string.s_price_start))
                    .setFontSize(ViewUtil.dpToPx(20f))
                    .append(detail.getItemVO().getPrice())
                    .setFontSize(ViewUtil.dpToPx(32f))
                    .create());
        }
        //议价
        if (null != detail.getAgreedPriceInfoVOBean()
                && null != detail.getAgreedPriceInfoVOBean().getPriceAskInfoVOBean()
                && detail.getAgreedPriceInfoVOBean().getPriceAskInfoVOBean().isPriceAskShow()
                && ValueUtils.isNotEmptyText(detail.getAgreedPriceInfoVOBean().getPriceAskInfoVOBean().getImageUrl())) {
            // Shown only when the flag is on and an image URL exists. Otherwise the view is
            // hidden.
            ViewUtils.setVisible(priceAskImageView, true);
            // The placeholder shows while loading and the loading_100 mipmap on error; the preload
            // flag is passed through to ImageLoader.
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), detail.getAgreedPriceInfoVOBean().getPriceAskInfoVOBean().getImageUrl());
            requestBuilder.setPlaceholderRes(R.drawable.default_placeholder);
            requestBuilder.setErrorRes(R.mipmap.loading_100);
            requestBuilder.setPreload(true);
            ImageLoader.load(requestBuilder.build(), priceAskImageView);
            // The chat link is read from detail when tapped, not at bind time; each showing call
            // installs a new listener holding its own model.
            priceAskImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeUtil.openUrl(getContext(), detail.getAgreedPriceInfoVOBean().getPriceAskInfoVOBean().getImLink());
                }
            });
        } else {
            ViewUtils.setVisible(priceAskImageView, false);
            // Clearing the listener drops the earlier model that the previous listener held.
            priceAskImageView.setOnClickListener(null);
        }
    }
}
