/*
 * Shows one distributed item card, plus an optional shop card, from a DistributedItemShopModel.
 * The constructor inflates the layout, binds the views and attaches click handlers. setDetail then
 * fills image, title, tags, distributor count, price and shop rates, and stores the model. The
 * click handlers read that stored model when tapped, so they always act on the last model accepted
 * by setDetail. When setDetail receives a null model or a model without an item, the whole view is
 * hidden.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.static_sale.model.DistributedItemShopModel;
import com.torbenia.wwdz.util.FontLoader;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.List;

public class SaleShopItemTopView extends FrameLayout {

    /**
     * The annotated fields are filled by ButterKnife.bind in initView from the layout inflated
     * just before it.
     */
    @BindView(2131300357)
    ImageView ivLogo;
    @BindView(2131300362)
    TextView tvTip;
    @BindView(2131300360)
    TextView tvName;
    @BindView(2131300358)
    MultiLineLabelView labelView;
    @BindView(2131300361)
    TextView tvPrice;
    @BindView(2131300356)
    ConstraintLayout clItem;
    @BindView(2131300359)
    TextView tvDetail;
    @BindView(2131300376)
    TextView tvShopName;
    @BindView(2131300374)
    TextView tvShopInfo1;
    @BindView(2131300375)
    TextView tvShopInfo2;
    @BindView(2131300371)
    ConstraintLayout clShop;
    /**
     * Set only by setDetail when the input has an item; an invalid input leaves the previous model
     * in place while the view is hidden.
     */
    private DistributedItemShopModel model;

    public SaleShopItemTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates with this as parent so the layout's views become children of this FrameLayout
        // before binding looks them up.
        LayoutInflater.from(getContext()).inflate(R.layout.sale_item_shop_item, this);
        // Must follow the inflate call, or the @BindView lookups find nothing.
        ButterKnife.bind(this);
        clItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against taps before setDetail has stored a model, or a model whose item
                // is null.
                if (model != null && model.getItemVO() != null) {
                    SchemeUtil.openUrl(getContext(), model.getItemVO().getJumpUrl());
                }
            }
        });
        clShop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop card is hidden when the shop is null, but the check is still needed
                // because the model may change after layout.
                if (model != null && model.getShopVO() != null) {
                    SchemeUtil.openUrl(getContext(), model.getShopVO().getShopFirstPageUrl());
                }
            }
        });
    }

    /**
     * Accepts only a model with a non-null item; otherwise the view goes GONE and nothing else is
     * touched.
     */
    public void setDetail(DistributedItemShopModel newModel) {
        if (newModel != null && newModel.getItemVO() != null) {
            this.model = newModel;
            // Without an image the previous picture in ivLogo is left unchanged.
            if (newModel.getItemVO().getImage() != null) {
                ImageLoader.RequestBuilder rBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), newModel.getItemVO().getImage().getUrl());
                rBuilder.setPlaceholderRes(R.drawable.wwdz_ic_place_holder_square);
                rBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                // Skipping the memory cache together with the blur radius means each load fetches
                // and blurs the image again instead of reusing a cached bitmap.
                rBuilder.setSkipMemoryCache(true);
                ImageLoader.load(rBuilder.build(), ivLogo);
            }
            tvName.setText(newModel.getItemVO().getTitle());
            // Limits the tag row to one line, so tags that do not fit are not wrapped onto a
            // second line.
            labelView.setMaxLine(1);
            List<WwdzCommonTagView.CommonTagModel> labelInfoList = newModel.getItemVO().getItemTagModels();
            if (labelInfoList != null && labelInfoList.size() > 0) {
                // Clears tags from an earlier call before adding the new ones, so repeated
                // setDetail calls do not pile up tags.
                labelView.removeAllViews();
                labelView.setVisibility(VISIBLE);
                for (int i = 0; i < labelInfoList.size(); i++) {
                    WwdzCommonTagView tag = new WwdzCommonTagView(getContext());
                    tag.setData(labelInfoList.get(i));
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each tag gets a 4dp right margin to space it from the next one.
                    layoutParams.rightMargin = ViewUtil.dpToPx(4.0F);
                    labelView.addView(tag, layoutParams);
                }
            } else {
                labelView.setVisibility(GONE);
            }

            int battleNum = newModel.getItemVO().getDistributedNum();
            String battleNumStr = "";
            // Worked mapping: 0 or a negative count gives an empty string and hides tvTip; 999
            // shows "999"; 1500 shows "999+".
            if (battleNum > 0 && battleNum <= 999) {
                battleNumStr = String.valueOf(battleNum);
            } else if (battleNum > 999) {
                battleNumStr = "999+";
            }
            if (ValueUtils.isNotEmptyText(battleNumStr)) {
                // The number is drawn with the FontLoader typeface, followed by a fixed suffix;
                // create() writes the built text into tvTip.
                SpanUtils.with(tvTip)
                        .append(battleNumStr)
                        .setTypeface(FontLoader.getBrownRegularTypeface())
                        .append("人已分销")
                        .create();
                tvTip.setVisibility(VISIBLE);
            } else {
                tvTip.setVisibility(GONE);
            }
            String presentPrice = newModel.getItemVO().getPresentPrice();
            // Uses the present price when it is non-empty, otherwise the sale price, e.g.
            // presentPrice "" and salePriceY "88" shows 88.
            String price = TextUtils.isEmpty(presentPrice) ? newModel.getItemVO().getSalePriceY() : presentPrice;
            ValueUtils.setPriceSpans(tvPrice, price);
            if (newModel.getShopVO() == null) {
                // With no shop the card is hidden, and its tap handler also checks for a null
                // shop.
                clShop.setVisibility(GONE);
            } else {
                clShop.setVisibility(VISIBLE);
                tvShopName.setText(newModel.getShopVO().getName());
                // Falls back to the placeholder "--%" when the praise rate is null or empty.
                String rate1 = "--%";
                if (!TextUtils.isEmpty(newModel.getShopVO().getPraiseRate())) {
                    rate1 = newModel.getShopVO().getPraiseRate();
                }
                // Each setForegroundColor or setTypeface applies to the span appended just before
                // it, so the label and the rate value get different colors and only the value gets
                // the typeface.
                SpanUtils.with(tvShopInfo1)
                        .append("好评率 ")
                        .setForegroundColor(Color.parseColor("#7D8291"))
                        .append(rate1)
                        .setForegroundColor(Color.parseColor("#17191C"))
                        .setTypeface(ViewUtil.getBrownRegularTypeface())
                        .create();
                // Same fallback as the praise rate, applied to the refund rate.
                String rate2 = "--%";
                if (!TextUtils.isEmpty(newModel.getShopVO().getRefundRate())) {
                    rate2 = newModel.getShopVO().getRefundRate();
                }
                SpanUtils.with(tvShopInfo2)
                        .append("退款率 ")
                        .setForegroundColor(Color.parseColor("#7D8291"))
                        .append(rate2)
                        .setForegroundColor(Color.parseColor("#17191C"))
                        .setTypeface(ViewUtil.getBrownRegularTypeface())
                        .create();
            }
            // Made visible again here because an earlier invalid call may have set it to GONE.
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Follows the same inflate, bind and listener setup as the two-argument constructor.
     */
    public SaleShopItemTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
