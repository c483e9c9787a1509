/*
 * Binds share candidates into rows with a cover, title, price and selection mark. Tapping a row
 * adds it to, or removes it from, the set the activity returns from getSelectAllIds. The adapter
 * caps that set at nine entries and posts an EventMessage with code 8027 after every change. The
 * type given at construction picks the row style: 0 shows a current-price label, a countdown while
 * time remains and a bid count. Any other value shows a plain price label and the stock.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.shop.activity.ChooseShareGoodsActivity;
import com.torbenia.wwdz.ui.shop.model.ShareShopItem;
import com.torbenia.wwdz.ui.shop.view.CountTimeTextView;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.Locale;

/**
 * 选择分享商品适配器
 */
public class ChooseShareGoodsAdapter extends RecyclerArrayAdapter<ShareShopItem> {
    /**
     * Supplies the selection set and resources, and serves as the context for image loads.
     */
    private final ChooseShareGoodsActivity activity;
    /**
     * 0 selects the bid-count row; every other value selects the stock row.
     */
    private final int type;

    public ChooseShareGoodsAdapter(ChooseShareGoodsActivity context, RecyclerArrayAdapter.OnMoreListener listener, int type) {
        super(context, listener);
        this.activity = context;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseShareGoodsViewHolder(parent);
    }

    private class ChooseShareGoodsViewHolder extends BaseViewHolder<ShareShopItem> {
        private final ImageView ivCover;
        private final TextView tvTitle;
        private final CountTimeTextView countTimeView;
        private final TextView tvPriceLabel;
        private final TextView tvPrice;
        private final TextView tvCountOrStock;
        private final ImageView ivSelected;
        private final RelativeLayout rootView;

        public ChooseShareGoodsViewHolder(ViewGroup parent) {
            super(parent, 2131493613);
            rootView = $(R.id.rootView);
            ivCover = $(R.id.ivCover);
            tvTitle = $(R.id.tvTitle);
            countTimeView = $(R.id.countTimeView);
            tvPriceLabel = $(R.id.tvPriceLabel);
            tvPrice = $(R.id.tvPrice);
            tvCountOrStock = $(R.id.tvCountOrStock);
            ivSelected = $(R.id.ivSelected);
        }

        /**
         * A tap on an item already in the set removes it and shows the unselected mark. Otherwise
         * the item is added and marked only while fewer than nine are held, so with nine held a
         * new tap changes nothing. When the set is null, neither branch runs.
         */
        private void toggleSelected(ShareShopItem model, View v) {
            if (activity.getSelectAllIds() != null && activity.getSelectAllIds().contains(model)) {
                ivSelected.setBackground(activity.getResources().getDrawable(2131624494));
                activity.getSelectAllIds().remove(model);
                // Posted after the change, so anything reading the set on this event sees the new
                // contents.
                EventBusUtils.postEvent(new EventMessage<>(8027));
            } else if (activity.getSelectAllIds() != null && activity.getSelectAllIds().size() < 9) {
                ivSelected.setBackground(activity.getResources().getDrawable(2131624496));
                activity.getSelectAllIds().add(model);
                EventBusUtils.postEvent(new EventMessage<>(8027));
            }
        }

        @Override
        public void setData(ShareShopItem model) {
            super.setData(model);
            String topImage = model.getTopImage();

            // With no cover URL the load is skipped and ivCover is cleared.
            if (!TextUtils.isEmpty(topImage)) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromActivityUrl(activity, topImage);
                requestBuilder.setPlaceholderRes(2131232203);
                requestBuilder.setErrorRes(2131624474);
                requestBuilder.setSkipMemoryCache(true);
                requestBuilder.setBlurRadius(ScreenUtils2.dpToPx(activity, 5.0F));
                ImageLoader.load(requestBuilder.build(), ivCover);
            } else {
                ivCover.setImageDrawable(null);
            }
            String title = model.getTitle();
            tvTitle.setText(title);

            // The mark is set from the set on every bind, since a recycled row would otherwise
            // keep another item's mark.
            if (activity.getSelectAllIds() != null && activity.getSelectAllIds().contains(model)) {
                ivSelected.setBackground(activity.getResources().getDrawable(2131624496));
            } else {
                ivSelected.setBackground(activity.getResources().getDrawable(2131624494));
            }

            String salePrice = model.getSalePrice();
            tvPrice.setText(salePrice);
            if (type == 0) {
                tvPriceLabel.setText("当前价 ￥");
                long last = model.getLast();
                if (last > 0) {
                    long systemTime = model.getSystemTime();
                    // A zero system time is replaced once with the device clock and written back
                    // to the model. Later binds of the same item then pass the same base time.
                    if (systemTime == 0L) {
                        systemTime = System.currentTimeMillis();
                        model.setSystemTime(systemTime);
                    }
                    countTimeView.startFromServerTime(model.getNow(), last, systemTime);
                    countTimeView.setVisibility(View.VISIBLE);
                } else {
                    countTimeView.setVisibility(View.GONE);
                }
                int countRecord = model.getCountRecord();
                SpannableString spannableString = new SpannableString(String.format(Locale.CHINA, "出价%d次", countRecord));
                // The color span runs from index 2 to one before the end, which covers just the
                // number. With 12 bids the text is 出价12次 (length 5), and indices 2 and 3 hold the
                // digits.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EA313E")),2,spannableString.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvCountOrStock.setText(spannableString);
            } else {
                tvPriceLabel.setText("￥");
                countTimeView.setVisibility(View.GONE);
                int stock = model.getStock();
                tvCountOrStock.setText(String.format(Locale.CHINA, "库存 %d", stock));
            }
            // Replaced on each bind, so the tap toggles the item this row now shows.
            rootView.setOnClickListener(v -> toggleSelected(model, v));
        }
    }
}
