/*
 * Binds a StaticSaleGoodsFeedItemModel into a goods card: image sized from the clamped aspect
 * ratio, overlay and name tags, supply-price icon, title, price, distribution count, and actions
 * that open the item or forward to the adapter's long-press listener.
 * setOnAdapterLongClickListener() has to run before setData(), because setData() wires the card's
 * long-press and the feedback panel only when a listener is already stored. The more-icon click
 * and the long-press both call that listener with -1, and the more-icon click also sets the static
 * adapterLongClicked flag shared by all instances.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.model.StaticSaleGoodsFeedItemModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.WwdzFeedView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.FontLoader;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.Collections;

public class StaticSaleGoodsFeedView extends WwdzFeedView {
    /**
     * Filled by ButterKnife in init() from the inflated layout; they stay null until then.
     */
    @BindView(R.id.iv_goods_image)
    ImageView iv_goods_image;
    @BindView(R.id.v_goods_tags_name_bottom_1)
    WwdzCommonTagView v_goods_tags_name_bottom_1;
    @BindView(R.id.v_goods_tags_name_bottom_2)
    WwdzCommonTagView v_goods_tags_name_bottom_2;
    @BindView(R.id.ll_goods_tags_name_bottom)
    LinearLayout ll_goods_tags_name_bottom;
    @BindView(R.id.tv_goods_feed_name)
    TextView tv_goods_feed_name;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_goods_sales_num)
    TextView_ tv_goods_sales_num;
    @BindView(R.id.iv_goods_tags_price_prefix)
    ImageView iv_goods_tags_price_prefix;
    @BindView(R.id.iv_goods_tags_top_hot)
    ImageView iv_goods_tags_top_hot;
    @BindView(R.id.cl_goods_info_group)
    ConstraintLayout cl_goods_info_group;
    @BindView(R.id.item_card_container)
    ConstraintLayout item_card_container;
    @BindView(R.id.goods_feedback_view)
    VIPSelectedGoodsFeedbackView goods_feedback_view;
    @BindView(R.id.iv_card_more_icon)
    ImageView iv_card_more_icon;

    /**
     * The click lambdas read this field when they fire, while setData() checks it once to decide
     * whether to wire long-press and feedback.
     */
    private ItemLongClickListener longClickListener;
    /**
     * Static, so one value for every card; only the more-icon click sets it, always to true, and
     * nothing in this class resets it.
     */
    public static boolean adapterLongClicked;

    public StaticSaleGoodsFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StaticSaleGoodsFeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes the layout's views children of this card before
        // the annotated fields are bound.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.wwdz_item_feed_static_sale_goods, this, true));
    }

    @Override
    protected void refreshLayout() {
        if(fixedCardHeight){
            ViewGroup.LayoutParams layoutParams = item_card_container.getLayoutParams();
            // Fixed-height mode sets the container to cardHeight plus 92dp with nothing taken off,
            // e.g. cardHeight 400 gives 400 + dpToPx(92); the info group then matches its
            // constraints and the price is pinned to its parent's bottom.
            layoutParams.height = (int)cardHeight + ViewUtil.dpToPx(92);
            item_card_container.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams layoutParamsInfo = (ConstraintLayout.LayoutParams)cl_goods_info_group.getLayoutParams();
            layoutParamsInfo.height = 0;
            cl_goods_info_group.setLayoutParams(layoutParamsInfo);

            ConstraintLayout.LayoutParams layoutParamsTips = (ConstraintLayout.LayoutParams)tv_goods_price.getLayoutParams();
            layoutParamsTips.topMargin = 0;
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
                    float maxRatio = ValueUtils.parseDoubleSafe(model.getMaxRatio()) > 0 ? (float)ValueUtils.parseDoubleSafe(model.getMaxRatio()) : 1.5f;
                    float minRatio = ValueUtils.parseDoubleSafe(model.getMinRatio()) > 0 ? (float)ValueUtils.parseDoubleSafe(model.getMinRatio()) : 2.0f / 3f;
                    // The ratio is clamped into [minRatio, maxRatio], with defaults 1.5 and 2/3: a
                    // 1000x500 picture gives 0.5, raised to 2/3, so cardWidth 300 makes width 200.
                    // Non-positive sizes leave width at cardWidth.
                    float realRatio = imgHeight / imgWidth;
                    realRatio = realRatio > maxRatio ? maxRatio : realRatio;
                    realRatio = realRatio < minRatio ? minRatio : realRatio;
                    width = cardWidth * realRatio;
                }
                // The image height is that value, or cardHeight in fixed-height mode, rounded to
                // whole pixels with no deduction.
                int imageWidth = Math.round(fixedCardHeight ? cardHeight : width);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_goods_image.getLayoutParams();
                // setLayoutParams requests a layout pass, so it is skipped when a rebind keeps the
                // same height.
                if (layoutParams.height != imageWidth) {
                    layoutParams.height = imageWidth;
                    iv_goods_image.setLayoutParams(layoutParams);
                }

                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getImage().getUrl());
                builder.clearPlaceholderAndError();
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), iv_goods_image);
            } else {
                iv_goods_image.setImageDrawable(null);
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
            if (ValueUtils.isNotEmptyCollection(model.getItemTagModels())) {
                ViewUtils.setVisible(ll_goods_tags_name_bottom, true);
                // Two or more tags fill both slots with the first two and ignore the rest; one tag
                // fills slot one and hides slot two.
                if (model.getItemTagModels().size() >= 2) {
                    ViewUtils.setVisible(v_goods_tags_name_bottom_1, true);
                    ViewUtils.setVisible(v_goods_tags_name_bottom_2, true);
                    v_goods_tags_name_bottom_1.setData(model.getItemTagModels().get(0));
                    v_goods_tags_name_bottom_2.setData(model.getItemTagModels().get(1));
                } else {
                    ViewUtils.setVisible(v_goods_tags_name_bottom_1, true);
                    ViewUtils.setVisible(v_goods_tags_name_bottom_2, false);
                    v_goods_tags_name_bottom_1.setData(model.getItemTagModels().get(0));
                }
            } else {
                ViewUtils.setVisible(ll_goods_tags_name_bottom, false);
            }
            if (ValueUtils.isNotEmptyCollection(model.getSupplyPriceTagModel())) {
                ViewUtils.setVisible(iv_goods_tags_price_prefix, true);
                // Only the first supply-price tag's icon is used.
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getSupplyPriceTagModel().get(0).getIconUrl());
                builder.clearPlaceholderAndError();
                ImageLoader.load(builder.build(), iv_goods_tags_price_prefix);
            } else {
                ViewUtils.setVisible(iv_goods_tags_price_prefix, false);
            }
            tv_goods_feed_name.setText(model.getTitle());
            // The present price goes through setPriceSpans; otherwise create() writes a ¥ sign at
            // 12dp and the sale price at 18dp, both in the Brown regular face, into
            // tv_goods_price.
            if (!TextUtils.isEmpty(model.getPresentPrice())) {
                ValueUtils.setPriceSpans(tv_goods_price, model.getPresentPrice());
            } else {
                SpanUtils.with(tv_goods_price)
                        .append("¥").setTypeface(FontLoader.getBrownRegularTypeface())
                        .setFontSize(ViewUtil.dpToPx(12))
                        .append(model.getSalePriceY())
                        .setFontSize(ViewUtil.dpToPx(18))
                        .setTypeface(FontLoader.getBrownRegularTypeface()).create();
            }
            ViewUtils.setVisible(tv_goods_sales_num, !TextUtils.isEmpty(model.getDistributedNumDesc()));
            if (!TextUtils.isEmpty(model.getDistributedNumDesc())) {
                // The digits are drawn in DIN Pro, followed by the description with those digits
                // removed: "128 sold" gives "128" then " sold". With no digits num is empty, and
                // the whole description becomes the suffix unchanged.
                String num = model.getDistributedNumDesc().replaceAll("[^0-9]", "");
                SpanUtils spanUtils = new SpanUtils().append(num);
                spanUtils.setTypeface(ViewUtil.getDinProRegularTypeface());
                spanUtils.append(model.getDistributedNumDesc().replace(num, ""));
                SpannableStringBuilder ssbDesc = spanUtils.create();
                tv_goods_sales_num.setText(ssbDesc);
            }
            // feedbackIconShown is inherited; when it is false the icon is hidden and its listener
            // is left as it was.
            ViewUtils.setVisible(iv_card_more_icon, feedbackIconShown);
            if (feedbackIconShown) {
                iv_card_more_icon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        TrackUtil.get().report().uploadElement(v, "三个点", true);
                        // Without a stored listener the click only reports tracking; with one, the
                        // static flag is set before the listener is called.
                        if (longClickListener != null) {
                            adapterLongClicked = true;
                            longClickListener.onLongClick(-1);
                        }
                    }
                });
            }
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickFilter.isQuickClick()) return;
                    if (!TextUtils.isEmpty(model.getJumpUrl())) {
                        SchemeUtil.openUrl(view.getContext(), model.getJumpUrl());
                    }
                }
            });

            // Long-press and the feedback panel are wired only when a listener was stored before
            // this call; returning true consumes the press so no click follows it.
            if (longClickListener != null) {
                setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        TrackUtil.get().report().uploadElement(v, "卡片长按", true);
                        if (longClickListener != null) {
                            longClickListener.onLongClick(-1);
                        }
                        return true;
                    }
                });

                // The panel shows only while the model's flag is set; its callback clears that
                // flag through hideFeedback().
                if (model.isShowFeedback()) {
                    ViewUtils.setVisible(goods_feedback_view, true);
                    goods_feedback_view.setSimilarTags(Collections.singletonList("找相似"), model.getItemId());
                    goods_feedback_view.setOnFeedbackListener((show, tag) -> hideFeedback(model, show, tag));
                } else {
                    ViewUtils.setVisible(goods_feedback_view, false);
                }
            } else {
                ViewUtils.setVisible(goods_feedback_view, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the card's actions are cleared and the more icon and feedback panel
            // hidden, so a partly bound card keeps no listener from an earlier bind.
            setOnClickListener(null);
            setOnLongClickListener(null);
            ViewUtils.setVisible(iv_card_more_icon, false);
            ViewUtils.setVisible(goods_feedback_view, false);
        }
    }

    private void hideFeedback(StaticSaleGoodsFeedItemModel model, boolean tip, Object tag) {
        // Clearing the model flag as well keeps the panel hidden when the same model is bound
        // again.
        ViewUtils.setVisible(goods_feedback_view, false);
        model.setShowFeedback(false);
    }

    /**
     * 传递长按监听给adapter
     *
     * @param itemLongClickListener 传递长按监听给adapter
     */
    public void setOnAdapterLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.longClickListener = itemLongClickListener;
    }
}
