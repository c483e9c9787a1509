/*
 * Renders price tags for an auction item inside a FlexboxLayout. Each tag is a grey label followed
 * by a larger, darker value built by buildPriceSpan. setData hides the whole view when the item is
 * missing or when all three of its start, markup and guarantee values are empty; otherwise it
 * shows or hides each tag on its own. Half a second later it switches the flexbox to start
 * alignment if the tags wrapped onto more than one line. Any exception in setData is caught and
 * printed, and the views keep whatever state they had reached.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.google.android.flexbox.FlexboxLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

public class AuctionTipsInfoVIP extends LinearLayout {

    /**
     * The flexbox's line count after layout decides the justification switch in setData.
     */
    @BindView(2131297432)
    FlexboxLayout mFlexBoxLayout;
    @BindView(2131301439)
    TextView mTvEstimatePrice;
    @BindView(R.id.tv_guarantee_price)
    TextView mTvGuaranteePrice;
    @BindView(R.id.tv_interval_price)
    TextView mTvIntervalPrice;
    @BindView(R.id.tv_start_price)
    TextView mTvStartPrice;

    public AuctionTipsInfoVIP(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionTipsInfoVIP(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_auction_tips_info_vip, this);
        ButterKnife.bind(this);
    }

    /**
     * A price that ValueUtils.isEmptyText counts as empty becomes "-" with no currency prefix;
     * otherwise the R.string.yuan text is put in front. Example: ("Fee ", "500") gives "Fee " in
     * #989CA8 at dpToPx(12), then the yuan text plus 500 in #373C43 at dpToPx(14) in the regular
     * typeface. The builder is returned without calling create(), so callers call create()
     * themselves.
     */
    public SpanUtils buildPriceSpan(String symbolStr, String price) {
        if (ValueUtils.isEmptyText(price)){
            price = "-";
        }else {
            price = getResources().getString(R.string.yuan) + price;
        }
        SpanUtils builder = new SpanUtils();
        builder.append(symbolStr)
                .setForegroundColor(Color.parseColor("#989CA8"))
                .setFontSize(ViewUtil.dpToPx(12f))
                .append(price)
                .setForegroundColor(Color.parseColor("#373C43"))
                .setFontSize(ViewUtil.dpToPx(14f))
                .setTypeface(ViewUtil.getBrownRegularTypeface());
        return builder;
    }

    @SuppressLint("SetTextI18n")
    public void setData(@NonNull AuctionDetailPageModel pageModel) {
        try {
            // A missing model or item hides the whole block rather than showing empty tags.
            if (pageModel.getDetailModel() == null || pageModel.getDetailModel().getItemVO() == null) {
                setVisibility(GONE);
                return;
            }
            // The freight value is not part of this check, so an item that has only a freight
            // value still hides the block.
            if (ValueUtils.isEmptyText(pageModel.getDetailModel().getItemVO().getStartPriceW())
                    && ValueUtils.isEmptyText(pageModel.getDetailModel().getItemVO().getMarkupRangeW())
                    && ValueUtils.isEmptyText(pageModel.getDetailModel().getItemVO().getGuaranteePriceW())
            ){
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);

            // Set on every call; the value part of each span also carries its own typeface.
            mTvStartPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
            mTvIntervalPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
            mTvGuaranteePrice.setTypeface(ViewUtil.getBrownRegularTypeface());
            mTvEstimatePrice.setTypeface(ViewUtil.getBrownRegularTypeface());

            ItemVOBean itemVOBean = pageModel.getDetailModel().getItemVO();
            // Each tag is decided on its own, so a missing markup value, for example, hides only
            // that tag.
            if(com.blankj.utilcode.util.StringUtils.isEmpty(itemVOBean.getStartPriceW())){
                mTvStartPrice.setVisibility(GONE);
            }else{
                mTvStartPrice.setText(buildPriceSpan("起拍价 ", itemVOBean.getStartPriceW()).create());
                mTvStartPrice.setVisibility(VISIBLE);
            }
            if(com.blankj.utilcode.util.StringUtils.isEmpty(itemVOBean.getMarkupRangeW())){
                mTvIntervalPrice.setVisibility(GONE);
            }else{
                mTvIntervalPrice.setText(buildPriceSpan("加价幅度 ", itemVOBean.getMarkupRangeW()).create());
                mTvIntervalPrice.setVisibility(VISIBLE);
            }
            // A guarantee that ValueUtils.equalsSafe matches to "0" is hidden just like an empty
            // one.
            if(ValueUtils.isNotEmptyText(itemVOBean.getGuaranteePriceW()) && !ValueUtils.equalsSafe(itemVOBean.getGuaranteePriceW(), "0")){
                mTvGuaranteePrice.setVisibility(VISIBLE);
                mTvGuaranteePrice.setText(buildPriceSpan("保证金 ", itemVOBean.getGuaranteePriceW()).create());
            }else{
                mTvGuaranteePrice.setVisibility(GONE);
            }
            // Freight comes from getFreightPriceY and only decides its own tag.
            if(ValueUtils.isNotEmptyText(itemVOBean.getFreightPriceY())){
                mTvEstimatePrice.setVisibility(VISIBLE);
                mTvEstimatePrice.setText(buildPriceSpan("预估运费 ", itemVOBean.getFreightPriceY()).create());
            }else{
                mTvEstimatePrice.setVisibility(GONE);
            }
            // 多于一行时改为起始对齐（0 即 FLEX_START）
            mFlexBoxLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getFlexLines reflects the last layout pass, so it is read after a 500 ms
                    // delay rather than right after the texts change. Nothing sets the
                    // justification back, so it stays at start alignment on later calls.
                    if(mFlexBoxLayout.getFlexLines().size() > 1){
                        mFlexBoxLayout.setJustifyContent(0);
                    }
                }
            }, 500l);
        } catch (Exception e) {
            // Only printed; visibility already set before the failure stays as it is.
            e.printStackTrace();
        }
    }
}
