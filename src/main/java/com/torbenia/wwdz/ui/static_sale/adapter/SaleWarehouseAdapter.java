/*
 * Lists shops, each with a nested list of resale items, and supports a manage mode with check
 * icons for whole shops and single items. Each bind records the row's holder and inner item
 * adapter by layout position. `refreshSelectState` and `setItemSelectState` then use these records
 * to change icons and visibility directly, without rebinding. Taps on an item flow up through
 * `ItemSelectListener` to the shop row, and from there to the `WarehouseListener` the host
 * supplies. Offline shops and items are drawn in a separate style and get a clear button instead
 * of the inquiry button.
 */
package com.torbenia.wwdz.ui.static_sale.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.static_sale.model.ResaleItemVOListModel;
import com.torbenia.wwdz.ui.static_sale.model.ResaleShopVOListModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.view.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SaleWarehouseAdapter extends BaseQuickAdapter<ResaleShopVOListModel, BaseViewHolder> {

    private WarehouseListener listener;
    private boolean manageState;
    /**
     * Copied into every click-tracking event sent by this adapter.
     */
    private String agentTraceInfo;
    /**
     * Indexed by shop layout position and filled during `convert`; `refreshSelectState` walks it
     * to restyle rows that are already bound.
     */
    private List<BaseViewHolder> holders = new ArrayList<>();
    /**
     * Indexed by shop layout position; `getItemAdapter` and `setItemSelectState` read it.
     */
    private List<SaleWarehouseItemAdapter> itemAdapters = new ArrayList<>();

    public SaleWarehouseAdapter() {
        super(R.layout.static_sale_item_warehouse);
    }

    /**
     * Replaces the entry at `position` when the list already reaches it, otherwise appends. With
     * size 3, position 1 replaces index 1 and position 3 appends at index 3.
     */
    public void setHolder(int position, BaseViewHolder holder) {
        if (holders.size() > position) {
            holders.set(position, holder);
        } else {
            holders.add(holder);
        }
    }

    public void setItemAdapter(int position, SaleWarehouseItemAdapter itemAdapter) {
        if (itemAdapters.size() > position) {
            itemAdapters.set(position, itemAdapter);
        } else {
            itemAdapters.add(itemAdapter);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ResaleShopVOListModel item) {
        // 置灰样式
        if (item.isOffline()) {
            helper.setVisible(R.id.llCheckLayout, false);
            helper.setGone(R.id.tvInquiry, false);
            helper.setGone(R.id.tvClearItem, !manageState);
            helper.setText(R.id.tvClearItem, item.getImContent());
            helper.getView(R.id.tvClearItem).setOnClickListener(this::onClearExpiredClick);
            TextView tvName = helper.getView(R.id.rightBtn);
            // Removes any arrow left from a previous online bind of this recycled view.
            tvName.setCompoundDrawables(null, null, null, null);
        } else {
            TextView tvName = helper.getView(R.id.rightBtn);
            Drawable drawable = App.getInstance().getDrawable(R.drawable.arrow_right_red);
            // `setCompoundDrawables` draws with the drawable's own bounds, so the 5x10dp bounds
            // must be set first or the arrow would not appear.
            drawable.setBounds(0, 0, ViewUtil.dpToPx(5),ViewUtil.dpToPx(10));
            tvName.setCompoundDrawables(null, null, drawable, null);
            tvName.setCompoundDrawablePadding(SizeUtils.dp2px(4));
            helper.setVisible(R.id.llCheckLayout, true);
            helper.setGone(R.id.tvInquiry, true);
            helper.setGone(R.id.tvClearItem, false);
            helper.setText(R.id.tvInquiry, item.getImContent());
            helper.getView(R.id.tvInquiry).setOnClickListener(v -> onInquiryClick(item, helper, v));
        }
        // Online shop names get two leading spaces; offline names are shown as they are.
        helper.setText(R.id.rightBtn, item.isOffline() ? item.getName() : "  " + item.getName());
        // Uses the shop model's own manage flag; `refreshSelectState` uses the adapter's flag
        // instead.
        helper.setGone(R.id.ivManageStateIcon, item.isManageState());
        helper.getView(R.id.rightBtn).setOnClickListener(v -> onEnterShopClick(item, helper, v));

        // 是否全选
        ImageView imageView = helper.getView(R.id.ivCheckIcon);
        imageView.setImageResource(item.isSelect() ? R.drawable.luck_yes : R.drawable.luck_no);

        // 渲染item列表
        RecyclerView itemRv = helper.getView(R.id.recyclerView);
        itemRv.setNestedScrollingEnabled(false);
        GridItemDecoration.Builder2 builder = new GridItemDecoration.Builder2(mContext);
        builder.setSpacingRes(com.luck.picture.lib.R.dimen.dimen_05_dp);
        builder.setColorRes(R.color.divider_line);
        builder.setVerticalSpacing(ViewUtil.dpToPx(32));
        builder.setIncludeEdge(false);
        GridItemDecoration gridItemDecoration = builder.build();
        // A decoration is built on every bind but added only on the first, so recycled lists do
        // not stack dividers.
        if (itemRv.getItemDecorationCount() == 0) {
            itemRv.addItemDecoration(gridItemDecoration);
        }
        itemRv.setLayoutManager(new LinearLayoutManager(mContext));
        SaleWarehouseItemAdapter itemAdapter = new SaleWarehouseItemAdapter();
        // Registers this shop's new item adapter so that later calls can reach its item icons by
        // shop position.
        setItemAdapter(helper.getLayoutPosition(), itemAdapter);
        itemAdapter.setSelectListener(new ItemSelectListener() {

            @Override
            public void onItemSelect(int position, boolean select) {
                if (listener != null) {
                    listener.setShopSelectOnly(helper.getLayoutPosition(), position, select);
                }
            }

            @Override
            public void onItemCheck(int position, boolean select) {
                item.setSelect(item.isAllSelect());
                imageView.setImageResource(item.isSelect() ? R.drawable.luck_yes : R.drawable.luck_no);
                if (listener != null) {
                    listener.checkedAllShopItemSelectState();
                }
            }
        });
        itemAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(item, adapter, view, position));
        itemAdapter.setNewData(item.getItemVOListModels());
        itemRv.setAdapter(itemAdapter);

        // 事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the shop, pushes the new state to every item model, and then repaints
                // the item icons in place with `setAllSelectState` instead of rebinding.
                item.setSelect(!item.isSelect());
                item.selectItemAll(item.isSelect());
                imageView.setImageResource(item.isSelect() ? R.drawable.luck_yes : R.drawable.luck_no);
                itemAdapter.setAllSelectState(item.isSelect());
                if (listener != null) {
                    listener.checkedAllShopItemSelectState();
                }
            }
        });

        // The shop id tag is what `refreshSelectState` reads; a tag of "-1" gets the offline
        // visibility rules.
        imageView.setTag(item.getShopId());
        setHolder(helper.getLayoutPosition(), helper);
    }

    /**
     * 获取某一个门店的item集合
     */
    public SaleWarehouseItemAdapter getItemAdapter(int position) {
        if (ValueUtils.isNotEmptyCollection(itemAdapters) && itemAdapters.size() > position) {
            return itemAdapters.get(position);
        }
        return null;
    }

    /**
     * 刷新状态
     */
    public void refreshSelectState(boolean select) {
        // Sets every recorded shop's check icon to the same `select` state. It also reapplies the
        // manage icon and the inquiry and clear visibility using the adapter's current
        // `manageState`.
        for (BaseViewHolder holder : holders) {
            holder.setGone(R.id.ivManageStateIcon, manageState);
            holder.setImageResource(R.id.ivCheckIcon, select ? R.drawable.luck_yes : R.drawable.luck_no);
            if (ValueUtils.equalsSafe("-1", holder.getView(R.id.ivCheckIcon).getTag())) {
                holder.setGone(R.id.tvInquiry, false);
                holder.setGone(R.id.tvClearItem, !manageState);
            } else {
                holder.setGone(R.id.tvInquiry, true);
                holder.setGone(R.id.tvClearItem, false);
            }
        }
    }

    /**
     * 设置item选择状态
     */
    public void setItemSelectState(int shopPosition, int itemPosition, boolean select) {
        // Does nothing when either the shop's item adapter or the item's recorded icon is missing.
        if (getItemAdapter(shopPosition) == null) return;
        ImageView imageView = getItemAdapter(shopPosition).getImageView(itemPosition);
        if (imageView != null) {
            imageView.setImageResource(select ? R.drawable.luck_yes : R.drawable.luck_no);
        }
    }

    /**
     * 设置埋点来源
     */
    public void setAgentTraceInfo(String agentTraceInfo) {
        this.agentTraceInfo = agentTraceInfo;
    }

    /**
     * 设置管理状态
     */
    public void setManageState(boolean manageState) {
        // Changes only the flag; views follow it once rows are bound again or `refreshSelectState`
        // runs.
        this.manageState = manageState;
    }

    /**
     * item 点击事件
     */
    private void onItemClick(ResaleShopVOListModel item, BaseQuickAdapter adapter, View view, int position) {
        // `position` indexes this shop's item list, so it opens that item's jump link.
        SchemeUtil.openUrl(mContext, item.getItemVOListModels().get(position).getJumpUrl());
    }

    /**
     * 门店点击事件
     */
    private void onEnterShopClick(ResaleShopVOListModel item, BaseViewHolder helper, View view) {
        // With no shop link, nothing is tracked or opened. Tracking is wrapped so that a reporting
        // error cannot stop navigation.
        if (!ValueUtils.isNotEmptyText(item.getJumpUrl())) return;
        try {
            // 进店
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setAgentTraceInfo_(agentTraceInfo);
            trackViewData.setButtonName("进店");
            trackViewData.setContent(item.getShopId());
            trackViewData.setJumpUrl(item.getJumpUrl());
            trackViewData.setElement(TrackUtil.get().getElement(helper.getView(R.id.rightBtn)));
            TrackUtil.get().report().uploadElementClick(helper.getView(R.id.rightBtn), trackViewData);
        } catch (Exception ignore) {
        }
        SchemeUtil.openUrl(mContext, item.getJumpUrl());
    }

    /**
     * 咨询事件
     */
    private void onInquiryClick(ResaleShopVOListModel item, BaseViewHolder helper, View view) {
        // The inquiry tap is tracked even when `imLink` is empty; only the navigation is skipped
        // then.
        try {
            // 询单
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setAgentTraceInfo_(agentTraceInfo);
            trackViewData.setButtonName("询单");
            trackViewData.setContent(item.getShopId());
            trackViewData.setJumpUrl(item.getImLink());
            trackViewData.setElement(TrackUtil.get().getElement(helper.getView(R.id.tvInquiry)));
            TrackUtil.get().report().uploadElementClick(helper.getView(R.id.tvInquiry), trackViewData);
        } catch (Exception ignore) {
        }
        if (!ValueUtils.isNotEmptyText(item.getImLink())) return;
        SchemeUtil.openUrl(mContext, item.getImLink());
    }

    /**
     * 清除失效宝贝
     */
    private void onClearExpiredClick(View view) {
        if (listener != null) {
            listener.clearExpiredProducts();
        }
    }

    /**
     * 设置监听
     */
    public void setListener(WarehouseListener listener) {
        this.listener = listener;
    }

    /**
     * An inner, non-static class, so it reads the outer adapter's `manageState` when binding and
     * repainting.
     */
    public class SaleWarehouseItemAdapter extends BaseQuickAdapter<ResaleItemVOListModel, BaseViewHolder> {

        private ItemSelectListener selectListener;
        /**
         * Item icons indexed by layout position under the same replace-or-append rule as the outer
         * holders; `getImageView` and `setAllSelectState` use them.
         */
        private List<ImageView> imageViews = new ArrayList<>();

        public SaleWarehouseItemAdapter() {
            super(R.layout.static_sale_item_warehouse_item);
        }

        public void setImageView(int position, ImageView view) {
            if (imageViews.size() > position) {
                imageViews.set(position, view);
            } else {
                imageViews.add(view);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ResaleItemVOListModel item) {
            // 商品主图
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(mContext, item.getTopImage());
            builder.setPlaceholderRes(R.drawable.common_load_item);
            builder.setErrorRes(R.mipmap.common_load_error);
            builder.setSkipMemoryCache(true);
            // The main image is loaded with a 6dp blur, plus a placeholder and an error image.
            builder.setBlurRadius(ViewUtil.dpToPx(6));
            ImageLoader.load(builder.build(), (ImageView) helper.getView(R.id.ivAvatar));

            // 供货价
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("供货价");
            spanUtils.setFontSize(ViewUtil.dpToPx(12));
            spanUtils.setTypeface(ViewUtil.getDinProRegularTypeface());
            spanUtils.append(" " + mContext.getResources().getString(R.string.price_hint));
            spanUtils.setFontSize(ViewUtil.dpToPx(14));
            spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
            spanUtils.append(item.getSalePriceYuan());
            spanUtils.setFontSize(ViewUtil.dpToPx(18));
            spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
            spanUtils.setForegroundColor(Color.parseColor("#CF142B"));

            // 建议加价
            SpanUtils spanUtils2 = new SpanUtils();
            spanUtils2.append("建议加价");
            spanUtils2.setFontSize(ViewUtil.dpToPx(11));
            // Builds the range text: the currency hint with the formatted `raiseMin`, a tilde, and
            // then the currency hint with the formatted `raiseMax`.
            spanUtils2.append(mContext.getResources().getString(R.string.price_hint) + StringNumberUtil.centsToYuanOptionalDecimals(item.getRaiseMin()) + "～");
            spanUtils2.setFontSize(ViewUtil.dpToPx(13));
            spanUtils2.setTypeface(ViewUtil.getBrownRegularTypeface());
            spanUtils2.append(mContext.getResources().getString(R.string.price_hint) + StringNumberUtil.centsToYuanOptionalDecimals(item.getRaiseMax()));
            spanUtils2.setFontSize(ViewUtil.dpToPx(13));
            spanUtils2.setTypeface(ViewUtil.getBrownRegularTypeface());

            // 展示
            helper.setText(R.id.tvContent, item.getTitle());
            helper.setTypeface(R.id.tvContent, ViewUtil.getDinProRegularTypeface());
            helper.setText(R.id.tvPrice, spanUtils.create());
            helper.setText(R.id.tvPricePrompt, spanUtils2.create());
            // The peer line shows only for online items whose distributed number is not empty.
            helper.setGone(R.id.llPeerPrompt, !item.isOffline() && ValueUtils.isNotEmptyText(item.getDistributedNum()));
            // The range shows only for online items whose `raiseMax` parses above 0; "0" or text
            // that cannot be parsed hides it.
            helper.setGone(R.id.tvPricePrompt, !item.isOffline() && ValueUtils.parseIntSafe(item.getRaiseMax()) > 0);
            helper.setGone(R.id.tvInventory, !item.isOffline());

            // 是否选中
            ImageView imageView = helper.getView(R.id.ivStateIcon);
            imageView.setImageResource(item.isSelect() ? R.drawable.luck_yes : R.drawable.luck_no);
            if (!item.isOffline()) {
                helper.setText(R.id.tvPeerPrompt, item.getDistributedNum() + item.getPeerResale());
                helper.setTypeface(R.id.tvPeerPrompt, ViewUtil.getBrownRegularTypeface());
                helper.setText(R.id.tvInventory, "库存 " + item.getStock());
                // `Color.parseColor` throws `IllegalArgumentException` if the item's colour string
                // cannot be parsed.
                helper.setTextColor(R.id.tvInventory, Color.parseColor(item.getTextColor()));
            } else {
                if (!manageState) {
                    // An offline item outside manage mode gets its own icon in place of the check.
                    imageView.setImageResource(R.drawable.luck_coupon_no);
                }
            }

            // 显示找相似
            if (item.isOffline() && ValueUtils.isNotEmptyText(item.getFindSimilarContent())) {
                helper.setGone(R.id.tvFindSimilar, true);
                helper.setText(R.id.tvFindSimilar, item.getFindSimilarContent());
                helper.setOnClickListener(R.id.tvFindSimilar, v -> onFindSimilarClick(item, v));
            } else {
                helper.setGone(R.id.tvFindSimilar, false);
            }

            // 事件
            helper.getView(R.id.llParentLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.isOffline()) {
                        if (manageState) {
                            item.setSelect(!item.isSelect());
                            imageView.setImageResource(item.isSelect() ? R.drawable.luck_yes : R.drawable.luck_no);
                            selectListener.onItemCheck(helper.getLayoutPosition(), item.isSelect());
                        } else {
                            selectListener.onItemSelect(helper.getLayoutPosition(), !item.isSelect());
                        }
                    } else {
                        if (manageState) {
                            item.setSelect(!item.isSelect());
                            imageView.setImageResource(item.isSelect() ? R.drawable.luck_yes : R.drawable.luck_no);
                            selectListener.onItemCheck(helper.getLayoutPosition(), item.isSelect());
                        }
                    }
                }
            });

            // 标签
            imageView.setTag(item.getShopId());
            setImageView(helper.getLayoutPosition(), imageView);
        }

        /**
         * 找相似
         */
        private void onFindSimilarClick(ResaleItemVOListModel item, View v) {
            // Finding similar items is gated by the "static_sale_feed_back" switch, which defaults
            // to off; when it is off, a toast is shown and nothing opens.
            boolean isSwitch = WwdzConfigHelper.switchEnable("static_sale_feed_back", false);
            if (!isSwitch) {
                ToastUtil.showToastMessage("找相似功能即将开放，敬请期待");
                return;
            }
            SchemeUtil.openUrl(mContext, item.getFindSimilarJumpUrl());
        }

        public ImageView getImageView(int position) {
            if (ValueUtils.isNotEmptyCollection(imageViews) && imageViews.size() > position) {
                return imageViews.get(position);
            }
            return null;
        }

        /**
         * When selecting, every icon is checked. When deselecting, icons tagged "-1" get the
         * unchecked icon in manage mode and the offline icon otherwise, matching `convert`.
         */
        public void setAllSelectState(boolean select) {
            for (ImageView imageView : imageViews) {
                String tag = (String) imageView.getTag();
                if (select || !ValueUtils.equalsSafe(tag, "-1")) {
                    imageView.setImageResource(select ? R.drawable.luck_yes : R.drawable.luck_no);
                } else {
                    if (manageState) {
                        imageView.setImageResource(R.drawable.luck_no);
                    } else {
                        imageView.setImageResource(R.drawable.luck_coupon_no);
                    }
                }
            }
        }

        public void setSelectListener(ItemSelectListener selectListener) {
            this.selectListener = selectListener;
        }
    }

    /**
     * `onItemCheck` follows a change already made to the model in manage mode; `onItemSelect` asks
     * the host to apply a state outside manage mode.
     */
    public interface ItemSelectListener {

        void onItemCheck(int position, boolean isSelect);

        void onItemSelect(int position, boolean isSelect);
    }

    /**
     * Supplied by the host through `setListener`; each call is skipped while it is null.
     */
    public interface WarehouseListener {

        /**
         * 校验所有门店商品的选中状态
         */
        void checkedAllShopItemSelectState();

        /**
         * 单个item去单选
         */
        void setShopSelectOnly(int shopPosition, int itemPosition, boolean selectState);

        /**
         * 清除失效的商品
         */
        void clearExpiredProducts();
    }

}
