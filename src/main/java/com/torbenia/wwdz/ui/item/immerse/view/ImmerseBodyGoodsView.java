/*
 * Shows the fixed-price goods card in the immersive page: tag chips, title and sale price, with a
 * card tap that reports the click and opens the item page. setData binds everything from one
 * ImmersiveItemModel inside a single try block, so a failure stops binding at that step. Child
 * views are found once when the view is built.
 */
package com.torbenia.wwdz.ui.item.immerse.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.flutter.intercept.UrlUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTitleTextView;
import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.List;

public class ImmerseBodyGoodsView extends LinearLayout {

    private RecyclerView tagRecyclerView;

    private AuctionTitleTextView titleView;

    private TextView priceView;

    public ImmerseBodyGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImmerseBodyGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Stored by setOuterTrackView and not read elsewhere in this class.
     */
    private View outerTrackView;

    private LinearLayout itemContainer;

    /**
     * Both constructors call this. The Brown typeface is set on the price view here, once, and not
     * on every bind.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_immerse_body_goods, this);
        this.tagRecyclerView = findViewById(R.id.rv_tags);

        this.titleView = findViewById(2131301620);
        this.titleView.setIconImageHeight(ViewUtil.dpToPx(16.0F));
        this.titleView.setBold(true);

        this.priceView = findViewById(2131301602);
        this.priceView.setTypeface(ViewUtil.getBrownRegularTypeface());

        this.itemContainer = findViewById(R.id.ll_container);
    }

    /**
     * 绑定数据
     * @param itemModel 数据模型
     */
    public void setData(ImmersiveItemModel itemModel) {
        // Returns early on null, so the previous item's content stays on screen.
        if (itemModel == null) {
            return;
        }
        try {
            // This card takes its chips from the price-right tags, while the auction card uses the
            // show tags.
            if (ValueUtils.isNotEmptyCollection(itemModel.getPriceRightItemTagModels())) {
                tagRecyclerView.setVisibility(VISIBLE);
                tagRecyclerView
                    .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                tagRecyclerView.setAdapter(new GoodsTagAdapter(getContext(), itemModel.getPriceRightItemTagModels()));
            } else {
                tagRecyclerView.setVisibility(GONE);
            }

            // Only the first title-left tag supplies the icon.
            if (ValueUtils.isNotEmptyCollection(itemModel.getTitleLeftTagModels())) {
                this.titleView.setIconText(itemModel.getTitleLeftTagModels().get(0).getIconUrl(), itemModel.getTitle());
            } else {
                this.titleView.setText(itemModel.getTitle());
            }

            // 价格：有隐藏价格时优先显示
            String goodsPrice = !TextUtils.isEmpty(itemModel.getHidePrice()) ? itemModel.getHidePrice() : "¥" + itemModel.getSalePrice();
            // With no hidePrice and a sale price of 120, the string "¥120" is passed to
            // toYuanSpan. A non-empty hidePrice is passed on unchanged, without the symbol being
            // added.
            this.priceView.setText(TextFormatUtils.toYuanSpan(goodsPrice));
            // 绑定点击事件
            bindClick(itemModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces the container's listener, so a reused view always opens the most recently
     * bound item.
     */
    private void bindClick(ImmersiveItemModel itemModel) {
        itemContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("商品");
                trackViewData.setContent("商品卡片");
                trackViewData.setElement("ImmersiveShowItem");
                trackViewData.setJumpUrl(itemModel.getJumpUrl());
                trackViewData.setAgentTraceInfo_(itemModel.getAgentTraceInfo_());
                TrackUtil.get().report().uploadElementClick(null, trackViewData);
                // scene_id is always sent empty; itemId, shopId and trace_id come from the model.
                SimpleArrayMap<String, String> params = new ArrayMap<>();
                params.put("itemId", itemModel.getItemId());
                params.put("shopId", itemModel.getShopId());
                params.put("scene_id","");
                params.put("trace_id", itemModel.getTrace_id());
                String content = UrlUtil.appendParams(itemModel.getJumpUrl(),params);
                SchemeUtil.openUrl(getContext(), content);
            }
        });
    }

    public void setOuterTrackView(View outerTrackView) {
        this.outerTrackView = outerTrackView;
    }

    /**
     * Same tag rendering as the auction card, kept as a separate nested class here.
     */
    private static class GoodsTagAdapter extends BaseRecyclerArrayAdapter<ImmersiveItemModel.ItemTagModelsDTO> {

        public GoodsTagAdapter(Context context, List<ImmersiveItemModel.ItemTagModelsDTO> list) {
            super(context, list);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsTagViewHolder(parent);
        }

        private static class GoodsTagViewHolder extends BaseViewHolder<ImmersiveItemModel.ItemTagModelsDTO> {

            /**
             * Resolved after the super constructor has inflated the item layout.
             */
            private final WwdzCommonTagView tagView = $(R.id.common_tag_view);

            public GoodsTagViewHolder(ViewGroup itemView) {
                super(itemView, R.layout.item_goods_common_tag);
            }

            @Override
            public void setData(ImmersiveItemModel.ItemTagModelsDTO tagModel) {
                super.setData(tagModel);
                WwdzCommonTagView.CommonTagModel tag = new WwdzCommonTagView.CommonTagModel();
                tag.setBorderColor(tagModel.getBorderColor());
                tag.setContent(tagModel.getContent());
                tag.setTextColor(tagModel.getTextColor());
                tag.setAdaptType(tagModel.getAdaptType());
                tag.setIconUrl(tagModel.getIconUrl());
                tag.setBackgroundColor(tagModel.getBackgroundColor());
                tagView.setData(tag);
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // Tags without a jump URL do nothing when tapped.
                        if (ValueUtils.isNotEmptyText(tagModel.getJumpUrl())) {
                            SchemeUtil.openUrl(v.getContext(), tagModel.getJumpUrl());
                        }
                    }
                });
            }

        }
    }
}
