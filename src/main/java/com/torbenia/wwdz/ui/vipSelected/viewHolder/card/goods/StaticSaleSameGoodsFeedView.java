/*
 * Binds a StaticSaleGoodsFeedItemModel into a same-goods card that pairs the item with its shop:
 * blurred image, title, one line of tags, a distribution count capped at 999+, price, and the
 * shop's praise and refund rates. init() inflates and binds the layout first, in both
 * constructors. One bind sets two tap targets: the card opens the model's jump URL and tvGoShop
 * opens the shop's first-page URL, both read from the model when tapped.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.model.StaticSaleGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.model.StaticSaleShopModel;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.WwdzFeedView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.FontLoader;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.List;

public class StaticSaleSameGoodsFeedView extends WwdzFeedView {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.mlv_tag)
    MultiLineLabelView mlvTag;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_info_1)
    TextView tvInfo1;
    @BindView(R.id.tv_info_2)
    TextView tvInfo2;
    @BindView(R.id.tv_go_shop)
    TextView tvGoShop;

    public StaticSaleSameGoodsFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StaticSaleSameGoodsFeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.wwdz_item_feed_static_sale_same_goods, this, true));
    }

    public void setData(StaticSaleGoodsFeedItemModel model) {
        try {
            setPadding(0,0,0,0);

            // The model is not checked; a null model throws and the catch skips all later
            // binding. A missing image shows the placeholder.
            if (model.getImage() != null) {
                // The square placeholder shows while loading and is set directly when the model
                // has no image.
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getImage().getUrl());
                builder.setPlaceholderRes(R.drawable.wwdz_ic_place_holder_square);
                builder.setBlurRadius(ViewUtil.dpToPx(4));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), ivLogo);
            } else {
                ivLogo.setImageResource(R.drawable.wwdz_ic_place_holder_square);
            }
            tvName.setText(model.getTitle());

            // Tags are limited to one line; removeAllViews() runs before adding so a rebind does
            // not pile new tags onto the last model's.
            mlvTag.setMaxLine(1);
            List<WwdzCommonTagView.CommonTagModel> itemTagModels = model.getItemTagModels();
            if (itemTagModels != null && itemTagModels.size() > 0) {
                mlvTag.removeAllViews();
                mlvTag.setVisibility(VISIBLE);
                for (int index = 0; index < itemTagModels.size(); index++) {
                    WwdzCommonTagView tagView = new WwdzCommonTagView(getContext());
                    tagView.setData(itemTagModels.get(index));
                    // Each tag wraps its content and keeps a 4dp right margin as the gap to the
                    // next tag.
                    MarginLayoutParams stopParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    stopParams.rightMargin = ViewUtil.dpToPx(4);
                    mlvTag.addView(tagView, stopParams);
                }
            } else {
                // An empty or null list only hides the view; tags from an earlier bind stay inside
                // it.
                mlvTag.setVisibility(GONE);
            }

            int distributeNum = model.getDistributedNum();
            String distributeNumStr = "";
            // Counts from 1 to 999 show as they are and anything larger as 999+ (1500 shows 999+);
            // zero or negative leaves the string empty, so the tip is hidden.
            if (distributeNum > 0 && distributeNum <= 999) {
                distributeNumStr = String.valueOf(distributeNum);
            } else if (distributeNum > 999) {
                distributeNumStr = "999+";
            }
            if (ValueUtils.isNotEmptyText(distributeNumStr)) {
                // create() writes the spans into tvTip: the count in the Brown regular face, then
                // the fixed suffix.
                SpanUtils spanUtils = SpanUtils.with(tvTip);
                spanUtils.append(distributeNumStr);
                spanUtils.setTypeface(FontLoader.getBrownRegularTypeface());
                spanUtils.append("人已分销");
                spanUtils.create();
                tvTip.setVisibility(VISIBLE);
            } else {
                tvTip.setVisibility(GONE);
            }

            String price = model.getPresentPrice();
            // The present price wins; an empty one falls back to the sale price, which is passed
            // on even when it is empty too.
            if (TextUtils.isEmpty(price)) {
                price = model.getSalePriceY();
            }
            ValueUtils.setPriceSpans(tvPrice, price);

            StaticSaleShopModel shopInfo = model.getShopInfo();
            // Both rates show --% when the shop info is null or that rate's text is empty.
            String goodRate = "--%";
            String refundRate = "--%";
            if (shopInfo != null) {
                if (!TextUtils.isEmpty(model.getShopInfo().getPraiseRate())) {
                    goodRate = model.getShopInfo().getPraiseRate();
                }
                if (!TextUtils.isEmpty(model.getShopInfo().getRefundRate())) {
                    refundRate = model.getShopInfo().getRefundRate();
                }
            }

            // Each info line is a label span in one color, then the value span in another color
            // with the DIN Pro typeface.
            SpanUtils spanUtils = SpanUtils.with(tvInfo1);
            spanUtils.append("好评率 ");
            spanUtils.setForegroundColor(Color.parseColor("#7D8291"));
            spanUtils.append(goodRate);
            spanUtils.setForegroundColor(Color.parseColor("#17191C"));
            spanUtils.setTypeface(ViewUtil.getDinProRegularTypeface());
            spanUtils.create();

            spanUtils = SpanUtils.with(tvInfo2);
            spanUtils.append("退款率 ");
            spanUtils.setForegroundColor(Color.parseColor("#7D8291"));
            spanUtils.append(refundRate);
            spanUtils.setForegroundColor(Color.parseColor("#17191C"));
            spanUtils.setTypeface(ViewUtil.getDinProRegularTypeface());
            spanUtils.create();

            // Card taps go through ClickFilter and do nothing when the jump URL is empty.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickFilter.isQuickClick()) return;
                    if (TextUtils.isEmpty(model.getJumpUrl())) return;
                    SchemeUtil.openUrl(view.getContext(), model.getJumpUrl());
                }
            });
            // The go-shop tap has no ClickFilter check; it reads the shop info at tap time and
            // does nothing when that info or its first-page URL is missing.
            tvGoShop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model.getShopInfo() == null) return;
                    if (TextUtils.isEmpty(model.getShopInfo().getShopFirstPageUrl())) return;
                    SchemeUtil.openUrl(view.getContext(), model.getShopInfo().getShopFirstPageUrl());
                }
            });
        } catch (Exception e) {
            // A failure stops binding there; views not yet reached keep the previous model's
            // content and listeners.
            e.printStackTrace();
        }
    }
}
