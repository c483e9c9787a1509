/*
 * Shows the auction item card in the immersive page: tag chips, title, property labels and the
 * current bid price, with taps that open the item or the bid history. setData fills every part
 * from one ImmersiveItemModel and then binds the clicks, and setPriceText can later refresh the
 * price line alone. Child views are looked up once when the view is built, and setData rebuilds
 * the tag adapter on every call.
 */
package com.torbenia.wwdz.ui.item.immerse.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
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
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.flutter.intercept.UrlUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionDetailPriceRecordDialog;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTitleTextView;
import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.ArrayList;
import java.util.List;

public class ImmerseBodyAuctionView extends LinearLayout {

    private RecyclerView tagRecyclerView;

    private AuctionTitleTextView titleView;

    private MultiLineLabelView labelView;

    private TextView priceView;

    public ImmerseBodyAuctionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImmerseBodyAuctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Stored by setOuterTrackView and not read elsewhere in this class.
     */
    private View outerTrackView;

    private LinearLayout itemContainer;

    /**
     * Called from both constructors, so every child field is set before setData or setPriceText
     * can run.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_immerse_body_auction, this);
        this.tagRecyclerView = findViewById(R.id.rv_tags);

        this.titleView = findViewById(R.id.tv_title);
        this.titleView.setIconImageHeight(ViewUtil.dpToPx(16.0F));
        this.titleView.setBold(true);
        this.labelView = findViewById(R.id.labelView);

        this.priceView = findViewById(R.id.tv_price);

        this.itemContainer = findViewById(R.id.ll_container);
    }

    /**
     * A null model leaves the view as it was. An exception at any step is printed and stops
     * binding there, so later parts keep their previous content.
     */
    public void setData(ImmersiveItemModel itemModel) {
        if (itemModel == null) {
            return;
        }
        try {
            if (ValueUtils.isNotEmptyCollection(itemModel.getShowTagModels())) {
                tagRecyclerView.setVisibility(VISIBLE);
                // A new horizontal layout manager and adapter are created on each call instead of
                // reusing the old ones.
                tagRecyclerView
                        .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                tagRecyclerView.setAdapter(new AuctionTagAdapter(getContext(), itemModel.getShowTagModels()));
            } else {
                tagRecyclerView.setVisibility(GONE);
            }

            if (ValueUtils.isNotEmptyCollection(itemModel.getTitleLeftTagModels())) {
                // Only the first title-left tag's icon is used; any further tags are ignored.
                this.titleView.setIconText(itemModel.getTitleLeftTagModels().get(0).getIconUrl(),
                        itemModel.getTitle());
            } else {
                this.titleView.setText(itemModel.getTitle());
            }

            // buildPropertyTexts also hides labelView when there are no properties, so the
            // visibility is set before the texts are applied.
            this.labelView.setLabelTextsWithDivider(buildPropertyTexts(itemModel), 13.0F, ViewUtil.getColorById(R.color.color_666666), 8.0F);

            // The price is turned into a string by concatenation. If buildBidText returns null,
            // the plain number is shown instead.
            CharSequence priceSpan = CommonUtil.buildBidText(itemModel.getCurrentPrice() + "", itemModel.getOfferTimes());
            this.priceView.setText(priceSpan == null ? itemModel.getCurrentPrice() + "" : priceSpan);

            bindClicks(itemModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty price returns early and keeps the text that is already shown. offerCount goes to
     * buildBidText together with the price.
     */
    public void setPriceText(String price,
            int offerCount) {
        try {
            if (ValueUtils.isEmptyText(price)) {
                return;
            }
            SpannableStringBuilder priceSpanMessage = CommonUtil.buildBidText(price, offerCount);
            this.priceView.setText(priceSpanMessage == null ? price : priceSpanMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each property becomes "name：value" with a full-width colon; for example, name 材质 and value 玉
     * give "材质：玉". The label view is shown only when the list is non-empty.
     */
    private List<String> buildPropertyTexts(ImmersiveItemModel itemModel) {
        List<String> result = new ArrayList<>();
        boolean enabled = ValueUtils.isNotEmptyCollection(itemModel.getItemPropertyDTOS());
        ViewUtils.setVisible(this.labelView, enabled);
        if (ValueUtils.isNotEmptyCollection(itemModel.getItemPropertyDTOS())) {
            for (ImmersiveItemModel.ItemPropertyDTOS dto : itemModel.getItemPropertyDTOS()) {
                result.add(dto.getCategoryPropertyName() + "：" + dto.getCategoryPropertyValue());
            }
        }
        return result;
    }

    private void bindClicks(ImmersiveItemModel itemModel) {
        // Reports the card click, then opens the jump URL with itemId, shopId, an empty scene_id
        // and trace_id added as parameters.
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
                SimpleArrayMap<String, String> params = new ArrayMap<>();
                params.put("itemId", itemModel.getItemId());
                params.put("shopId", itemModel.getShopId());
                params.put("scene_id", "");
                params.put("trace_id", itemModel.getTrace_id());
                String content = UrlUtil.appendParams(itemModel.getJumpUrl(), params);
                SchemeUtil.openUrl(getContext(), content);
            }
        });
        // The bid history dialog can only be opened when the item has at least one offer.
        if (itemModel.getOfferTimes() > 0) {
            priceView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    TrackUtil.get().report().uploadElementClick(v, "底部-出价记录", itemModel.getAgentTraceInfo_());
                    ((WwdzBaseDialog) AuctionDetailPriceRecordDialog.getInstance()
                        .setItemId(itemModel.getItemId()))
                        .show(getContext());
                }
            });
        } else {
            // setOnClickListener makes a view clickable, and clearing the listener does not undo
            // that. setClickable(false) is what stops a view that was bound earlier with offers
            // from still taking taps.
            priceView.setOnClickListener(null);
            priceView.setClickable(false);
        }
    }

    public void setOuterTrackView(View outerTrackView) {
        this.outerTrackView = outerTrackView;
    }

    /**
     * Tag list for the auction card. Each entry is turned into a WwdzCommonTagView model.
     */
    private static class AuctionTagAdapter extends BaseRecyclerArrayAdapter<ImmersiveItemModel.ItemTagModelsDTO> {

        public AuctionTagAdapter(Context context, List<ImmersiveItemModel.ItemTagModelsDTO> list) {
            super(context, list);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new AuctionTagViewHolder(parent);
        }

        private static class AuctionTagViewHolder extends BaseViewHolder<ImmersiveItemModel.ItemTagModelsDTO> {

            /**
             * Instance initializers run after the super constructor has inflated
             * item_goods_common_tag, so the lookup finds the tag view.
             */
            private final WwdzCommonTagView tagView = $(R.id.common_tag_view);

            public AuctionTagViewHolder(ViewGroup itemView) {
                super(itemView, R.layout.item_goods_common_tag);
            }

            @Override
            public void setData(ImmersiveItemModel.ItemTagModelsDTO tagModel) {
                super.setData(tagModel);
                // Copies each display field from the DTO into a fresh tag model on every bind.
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
                        // A tag with an empty jump URL ignores the tap, apart from the quick-click
                        // filter.
                        if (ValueUtils.isNotEmptyText(tagModel.getJumpUrl())) {
                            SchemeUtil.openUrl(v.getContext(), tagModel.getJumpUrl());
                        }
                    }
                });
            }

        }
    }
}
