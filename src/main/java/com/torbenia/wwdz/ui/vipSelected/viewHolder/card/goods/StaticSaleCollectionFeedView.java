/*
 * Renders a collection-style goods card from a StaticSaleGoodsFeedItemModel: the image height
 * comes from the picture's clamped aspect ratio, and the title, same-goods tip, first overlay tag,
 * price range and tap target are filled in from the model. init() must inflate and bind the layout
 * before refreshLayout() or setData() touch a bound view, so both constructors call it first. The
 * inherited cardWidth, cardHeight and fixedCardHeight decide the sizes, and both sizing paths take
 * cardWidth*13/169 off the height.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.model.StaticSaleGoodsFeedItemModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.WwdzFeedView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.FontLoader;
import com.torbenia.wwdz.util.ViewUtil;

public class StaticSaleCollectionFeedView extends WwdzFeedView {
    /**
     * Filled by ButterKnife in init() from the inflated layout; they stay null until then.
     */
    @BindView(R.id.iv_goods_image)
    ImageView iv_goods_image;
    @BindView(R.id.tv_goods_feed_name)
    TextView tv_goods_feed_name;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_same_goods_tips)
    TextView mTvSameGoodsTips;
    @BindView(R.id.iv_goods_tags_top_hot)
    ImageView iv_goods_tags_top_hot;
    @BindView(R.id.cl_goods_info_group)
    ConstraintLayout cl_goods_info_group;
    @BindView(R.id.item_card_container)
    ConstraintLayout item_card_container;

    public StaticSaleCollectionFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StaticSaleCollectionFeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this card, and the
     * annotated fields are then bound against it.
     */
    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.wwdz_item_feed_static_sale_goods_collection, this, true));
    }

    @Override
    protected void refreshLayout() {
        // Only in fixed-height mode: the container gets a set height, the info group stretches
        // between its constraints, and the price is pinned to the bottom instead of sitting below
        // another view.
        if(fixedCardHeight){
            ViewGroup.LayoutParams layoutParams = item_card_container.getLayoutParams();
            // The cast applies to cardWidth before the multiply, so the deduction is truncating
            // integer math: cardWidth 338 gives 338*13/169 = 26, and cardHeight 400 gives 400 +
            // dpToPx(92) - 26.
            layoutParams.height = (int)cardHeight + ViewUtil.dpToPx(92)-(int)cardWidth*13/169;
            item_card_container.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams layoutParamsInfo = (ConstraintLayout.LayoutParams)cl_goods_info_group.getLayoutParams();
            // In ConstraintLayout a size of 0 means match constraints, so the group takes the
            // space its constraints give it.
            layoutParamsInfo.height = 0;
            cl_goods_info_group.setLayoutParams(layoutParamsInfo);

            ConstraintLayout.LayoutParams layoutParamsTips = (ConstraintLayout.LayoutParams)tv_goods_price.getLayoutParams();
            layoutParamsTips.topMargin = 0;
            // -1 clears the top-to-bottom link and 0 is the parent id, so the price anchors to the
            // bottom edge of its ConstraintLayout parent.
            layoutParamsTips.topToBottom = -1;
            layoutParamsTips.bottomToBottom = 0;
            tv_goods_price.setLayoutParams(layoutParamsTips);
        }
    }

    public void setData(StaticSaleGoodsFeedItemModel model) {
        try {
            if (ValueUtils.isEmptyObject(model)) {
                return;
            }
            float width = cardWidth;
            if (ValueUtils.isNotEmptyObject(model.getImage())) {
                float imgWidth = model.getImage().getWidth();
                float imgHeight = model.getImage().getHeight();
                if (imgWidth > 0 && imgHeight > 0) {
                    // Each bound falls back to its default, 1.5 or 2/3, when the model's parsed
                    // value is not positive.
                    float maxRatio = ValueUtils.parseDoubleSafe(model.getMaxRatio()) > 0 ? (float)ValueUtils.parseDoubleSafe(model.getMaxRatio()) : 1.5f;
                    float minRatio = ValueUtils.parseDoubleSafe(model.getMinRatio()) > 0 ? (float)ValueUtils.parseDoubleSafe(model.getMinRatio()) : 2.0f / 3f;
                    // Height-to-width ratio clamped into [minRatio, maxRatio]: an 800x1600 picture
                    // gives 2.0, clamped to 1.5, so cardWidth 338 makes width 507. Non-positive
                    // sizes leave width at cardWidth.
                    float realRatio = imgHeight / imgWidth;
                    realRatio = realRatio > maxRatio ? maxRatio : realRatio;
                    realRatio = realRatio < minRatio ? minRatio : realRatio;
                    width = cardWidth * realRatio;
                }
                // Here the deduction is float math, then rounded: continuing the example, 507 - 26
                // = 481 px. In fixed-height mode cardHeight replaces the ratio result.
                int imageWidth = Math.round((fixedCardHeight ? cardHeight : width) - cardWidth * 13.0f / 169.0f);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_goods_image.getLayoutParams();
                // setLayoutParams requests a new layout pass, so it is skipped when a rebind keeps
                // the same height.
                if (layoutParams.height != imageWidth) {
                    layoutParams.height = imageWidth;
                    iv_goods_image.setLayoutParams(layoutParams);
                }

                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getImage().getUrl());
                builder.clearPlaceholderAndError();
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), iv_goods_image);
            } else {
                // Clears the picture from an earlier bind; the image height is left as it was.
                iv_goods_image.setImageDrawable(null);
            }
            tv_goods_feed_name.setText(model.getTitle());
            if (ValueUtils.isNotEmptyText(model.getGroupOtherItemCountDesc())) {
                mTvSameGoodsTips.setVisibility(View.VISIBLE);
                mTvSameGoodsTips.setText(model.getGroupOtherItemCountDesc());
                mTvSameGoodsTips.setTypeface(FontLoader.getBrownRegularTypeface());
            } else {
                mTvSameGoodsTips.setVisibility(View.GONE);
            }
            if (ValueUtils.isNotEmptyCollection(model.getOnImgTagModels())) {
                ViewUtils.setVisible(iv_goods_tags_top_hot, true);
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getOnImgTagModels().get(0).getIconUrl());
                builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                builder.clearPlaceholderAndError();
                ImageLoader.load(builder.build(), iv_goods_tags_top_hot);
            } else {
                ViewUtils.setVisible(iv_goods_tags_top_hot, false);
            }

            if (ValueUtils.isNotEmptyText(model.getGroupPriceSectionDesc())) {
                tv_goods_price.setVisibility(VISIBLE);
                ValueUtils.setPriceText(tv_goods_price, model.getGroupPriceSectionDesc());
            } else {
                tv_goods_price.setVisibility(GONE);
            }
            // The listener captures this model and is replaced on each setData call; taps inside
            // the ClickFilter window or with an empty jump URL do nothing.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickFilter.isQuickClick()) return;
                    if (!TextUtils.isEmpty(model.getJumpUrl())) {
                        SchemeUtil.openUrl(view.getContext(), model.getJumpUrl());
                    }
                }
            });
        } catch (Exception e) {
            // Any exception stops binding at that point; views not yet reached keep their earlier
            // content and the old click listener stays.
            e.printStackTrace();
        }
    }
}
