/*
 * Binds promotion goods rows whose layout depends on item type and on an adapter-wide mode. Each
 * holder inflates its ViewStubs once in the constructor and keeps references to their child views.
 * setData then shows the bid layout for item types 3 and 53, or the fixed-price layout for all
 * others, and fills prices, stock, times, SKU, title and image. Mode controls the bottom bar: 0
 * and 2 offer primary and secondary actions, 2 adds the refusal reason, and 1 hides both, may show
 * an activity-stock button and makes the whole row open a detail page.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.PromotionGoodsCheckModel;
import com.torbenia.wwdz.uikit.utils.DateUtils;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * Shares its row model with the other adapters in this package; every holder reads mode and the
 * listener through its outer reference.
 */
public class PromotionGoodsCheckAdapter extends RecyclerArrayAdapter<PromotionGoodsCheckModel.DataListBean> {

    public PromotionGoodsCheckAdapter(Context context, RecyclerArrayAdapter.OnMoreListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so layout params apply, but not attached; the RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493810, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Handlers read this field at tap time, so it may be set after binding; while it is null, taps
     * do nothing.
     */
    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Constructors read mode once to decide how the bottom bar is inflated, while setData reads it
     * on every bind, so it should be set before any holder is created.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    private OperateListener operateListener;
    /**
     * Defaults to 0. setData uses the bottom-bar views on every bind, and only modes 0, 1 and 2
     * create them.
     */
    private int mode;

    /**
     * Modes 0 and 2 send edit taps to onPrimaryAction and delete taps to onSecondaryAction.
     * onStockClick comes only from the activity-stock button in mode 1.
     */
    public interface OperateListener {
        void onPrimaryAction(PromotionGoodsCheckModel.DataListBean dataListBean);
        void onSecondaryAction(PromotionGoodsCheckModel.DataListBean dataListBean);
        void onStockClick(PromotionGoodsCheckModel.DataListBean dataListBean);
    }

    /**
     * Inner so it can see the adapter's mode and listener.
     */
    class ViewHolder extends BaseViewHolder<PromotionGoodsCheckModel.DataListBean> {

        @BindView(2131296769)
        CheckBox cbSelect;

        @BindView(2131303447)
        View viewItem;

        @BindView(2131298101)
        ImageView ivGoods;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(2131302720)
        TextView tvSkuInfo;

        @BindView(2131303689)
        ViewStub vsPriceSelect;

        @BindView(2131303688)
        ViewStub vsPriceCheck;

        @BindView(2131303684)
        ViewStub vsBottom;

        // 通用字段
        TextView priceText;
        TextView bidLabel;
        /**
         * Holds the label text as inflated. A type 3 row restores it after a type 53 row on the
         * same recycled holder has replaced it with 叫价：.
         */
        CharSequence bidLabelText;
        TextView timeText;
        TextView stockText;
        TextView checkStockText;
        TextView spikePriceText;
        TextView spikeLabel;
        LinearLayout activityPriceLayout;
        TextView activityPriceText;
        TextView activityStockText;
        /**
         * These four stay null unless mode was 0, 1 or 2 when this holder was built.
         */
        TextView refusalReasonText;
        TextView editButton;
        TextView deleteButton;
        TextView activityStockButton;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This list does not use selection, so the shared layout's checkbox is hidden for
            // good.
            cbSelect.setVisibility(View.GONE);

            // After inflation, a ViewStub forwards setVisibility to the view it inflated, which is
            // how setData later switches between the two price layouts.
            vsPriceSelect.setVisibility(View.GONE);
            // Both price layouts are inflated up front so setData only has to toggle visibility. A
            // stub can be inflated only once, so this belongs in the constructor.
            View priceSelect = vsPriceSelect.inflate();
            priceText = priceSelect.findViewById(R.id.tv_price_text);
            bidLabel =  priceSelect.findViewById(R.id.tv_bid_label);
            bidLabelText = bidLabel.getText();
            TextView priceSelectText = priceSelect.findViewById(2131302499);
            timeText =  priceSelect.findViewById(R.id.tv_time_text);
            stockText =  priceSelect.findViewById(R.id.tv_stock_text);
            View priceCheck = vsPriceCheck.inflate();
            checkStockText = priceCheck.findViewById(R.id.tv_check_stock_text);
            // The fixed-price layout reuses the tv_price_text id, so it must be looked up in
            // priceCheck, not priceSelect.
            spikePriceText = priceCheck.findViewById(R.id.tv_price_text);
            spikeLabel = priceCheck.findViewById(R.id.tv_spike_label);
            activityPriceLayout = priceCheck.findViewById(R.id.layout_activity_price);
            activityPriceText = priceCheck.findViewById(R.id.tv_activity_price_text);
            activityStockText = priceCheck.findViewById(R.id.tv_activity_stock_text);

            // Modes 0 and 2 keep edit and delete and hide the stock button, and mode 2 also shows
            // the refusal reason. Mode 1 hides the reason, edit and delete, and setData decides
            // the stock button per row. Any other mode leaves the bottom stub uninflated.
            switch (mode) {
                case 0:
                case 2:
                    // bottom 处理
                    View bottom = vsBottom.inflate();
                    refusalReasonText = bottom.findViewById(R.id.tv_refusal_reason);
                    editButton = bottom.findViewById(R.id.tv_edit);
                    deleteButton = bottom.findViewById(R.id.tv_delete);
                    activityStockButton = bottom.findViewById(R.id.tv_activity_stock);
                    activityStockButton.setVisibility(View.GONE);
                    if (mode == 0) {
                        refusalReasonText.setVisibility(View.GONE);
                    } else {
                        refusalReasonText.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    // bottom 处理
                    bottom = vsBottom.inflate();
                    refusalReasonText = bottom.findViewById(R.id.tv_refusal_reason);
                    editButton = bottom.findViewById(R.id.tv_edit);
                    deleteButton = bottom.findViewById(R.id.tv_delete);
                    activityStockButton = bottom.findViewById(R.id.tv_activity_stock);
                    refusalReasonText.setVisibility(View.GONE);
                    editButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }


        /**
         * Each bind rewrites every visibility and listener that varies by row, because holders are
         * recycled across rows of different types and modes.
         */
        @Override
        public void setData(PromotionGoodsCheckModel.DataListBean data) {
            // A null row leaves the previous row's content in place.
            if (data == null) {
                return;
            }

            spikeLabel.setText("秒杀价：");

            // priceSelect
            if (data.getItemType() == 3) { // 竞拍
                // Type 3 shows the bid layout with the current price and the original label; stock
                // is hidden and the time is always shown.
                vsPriceSelect.setVisibility(View.VISIBLE);
                vsPriceCheck.setVisibility(View.GONE);
                bidLabel.setVisibility(View.VISIBLE);
                bidLabel.setText(bidLabelText);
                stockText.setVisibility(View.GONE);
                timeText.setVisibility(View.VISIBLE);
                priceText.setText(data.getCurrentPrice());
                // The start time is shown until the server time passes it, then the end time. For
                // example, server 1000 and start 1500 gives 开拍时间 with the start.
                if (data.getServerTime() <= data.getAuctionStartTime()) {
                    timeText.setText("开拍时间：" + DateUtils.formatDateMinute(data.getAuctionStartTime()));
                } else {
                    timeText.setText("截拍时间：" + DateUtils.formatDateMinute(data.getAuctionEndTime()));
                }
            } else if (data.getItemType() == 53) {
                // Type 53 also uses the bid layout but shows the sale price, the 叫价： label and the
                // stock count. The time line hides when the chosen timestamp is 0 or less.
                vsPriceSelect.setVisibility(View.VISIBLE);
                vsPriceCheck.setVisibility(View.GONE);
                bidLabel.setVisibility(View.VISIBLE);
                priceText.setText(data.getSalePrice());
                bidLabel.setText("叫价：");
                stockText.setText("商品库存：" + data.getStockNum());
                stockText.setVisibility(View.VISIBLE);
                if (data.getServerTime() <= data.getAuctionStartTime()) {
                    timeText.setText("开拍时间：" + DateUtils.formatDateMinute(data.getAuctionStartTime()));
                    ViewUtils.setVisible(timeText, data.getAuctionStartTime() > 0);
                } else {
                    timeText.setText("截拍时间：" + DateUtils.formatDateMinute(data.getAuctionEndTime()));
                    ViewUtils.setVisible(timeText, data.getAuctionEndTime() > 0);
                }
            } else { // 普品
                // All other item types use the fixed-price layout with the spike price and an
                // optional activity price.
                vsPriceSelect.setVisibility(View.GONE);
                vsPriceCheck.setVisibility(View.VISIBLE);

                // 普品库存
                if (TextUtils.isEmpty(data.getStockNum())) {
                    // INVISIBLE keeps the stock line's space; the activity-stock block below can
                    // still change this visibility.
                    checkStockText.setVisibility(View.INVISIBLE);
                } else {
                    checkStockText.setText("商品库存：" + data.getStockNum());
                    checkStockText.setVisibility(View.VISIBLE);
                }
                // 秒杀价
                spikePriceText.setText(data.getSpikePrice());
                // 活动价
                if (!TextUtils.isEmpty(data.getActivityPrice())
                        && Double.valueOf(data.getActivityPrice()) != 0) {
                    // The activity price shows only when present and numerically non-zero, so "0"
                    // and "0.00" hide it. A string that does not parse makes Double.valueOf throw
                    // NumberFormatException.
                    activityPriceLayout.setVisibility(View.VISIBLE);
                    activityPriceText.setText(data.getActivityPrice());
                } else {
                    activityPriceLayout.setVisibility(View.GONE);
                }
            }
            // 活动库存
            if (TextUtils.isEmpty(data.getActivityStock())) {
                // Runs after the type branches, so it sets checkStockText's final visibility. With
                // no activity stock the line is made visible; with one, the activity stock text
                // replaces it. Listeners are cleared so a recycled holder cannot report an earlier
                // row.
                activityStockButton.setVisibility(View.GONE);
                activityStockText.setVisibility(View.GONE);
                checkStockText.setVisibility(View.VISIBLE);
                activityStockButton.setOnClickListener(null);
            } else {
                checkStockText.setVisibility(View.GONE);
                activityStockText.setVisibility(View.VISIBLE);
                activityStockText.setText("活动库存：" + data.getActivityStock());
                // Only mode 1 shows the stock button, and its listener captures this bind's row.
                if (mode == 1) {
                    activityStockButton.setVisibility(View.VISIBLE);
                    activityStockButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (operateListener != null) {
                                operateListener.onStockClick(data);
                            }
                        }
                    });
                } else {
                    activityStockButton.setVisibility(View.GONE);
                    activityStockButton.setOnClickListener(null);
                }
            }

            // 共同部分
            // 标题
            if (!TextUtils.isEmpty(data.getSkuName())) {
                // The SKU line hides when the name is null or empty.
                tvSkuInfo.setText(data.getSkuName());
                tvSkuInfo.setVisibility(View.VISIBLE);
            } else {
                tvSkuInfo.setVisibility(View.GONE);
            }
            tvName.setText(data.getItemTitle());

            // 商品图
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getTopImage());
            // The goods image skips the memory cache, shows a placeholder while loading and shows
            // an error image if the load fails.
            requestBuilder.setPlaceholderRes(2131624498);
            requestBuilder.setErrorRes(2131624474);
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), ivGoods);


            // Cleared first so that only mode 1 leaves the row clickable, even on a recycled
            // holder.
            viewItem.setOnClickListener(null);
            // 底部按钮
            switch (mode) {
                case 0:
                    // Mode 0 wires the two bottom buttons; mode 2 below does the same and also
                    // fills the refusal reason.
                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (operateListener != null) {
                                operateListener.onPrimaryAction(data);
                            }
                        }
                    });
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (operateListener != null) {
                                operateListener.onSecondaryAction(data);
                            }
                        }
                    });
                    break;
                case 1:
                    // In mode 1 the whole row opens a detail page: auction detail for type 3,
                    // goods detail otherwise. Both receive the item id as a string and the current
                    // user's shop id.
                    viewItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.getItemType() == 3) {
                                WWDZRouterJump.toAuctionDetail(getContext(),
                                        String.valueOf(data.getItemId()), 0, AccountUtil.getInstance().getUserInfo().getShopId());
                            } else {
                                WWDZRouterJump.toGoodsDetail(getContext(),
                                        String.valueOf(data.getItemId()), 0, AccountUtil.getInstance().getUserInfo().getShopId());
                            }
                        }
                    });
                    break;
                case 2:
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (operateListener != null) {
                                operateListener.onSecondaryAction(data);
                            }
                        }
                    });
                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (operateListener != null) {
                                operateListener.onPrimaryAction(data);
                            }
                        }
                    });
                    // Only mode 2 writes the reason. Mode 0 hides this view and mode 1 never sets
                    // it.
                    refusalReasonText.setText("未通过原因：" + data.getRefusalReason());
                    break;
            }
        }
    }
}
