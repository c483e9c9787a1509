/*
 * Lists a live room's goods in one of two sale modes, fixed or auction, which is chosen once in
 * the constructor and decides which row views show and which price is used. Each bind loads a
 * blurred image and fills in the stock, price, title and start time. It also wires the edit button
 * to open the goods editor and the action button to the registered OnGoodsClickListener. While
 * attached to a RecyclerView, the adapter is registered with the tracker's RecyclerView manager,
 * and getItemData gives that tracker the item at a position.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.activity.GoodsEditActivity;
import com.torbenia.wwdz.ui.live.model.LiveGoodsModel;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.TextFormatUtils;

import java.util.ArrayList;

public class OperateGoodsListAdapter extends RecyclerArrayAdapter<LiveGoodsModel> implements IRecyclerViewAdapter {

    private final Context context;
    /**
     * Compared with "fixed" and "auction". Any other value, null included, leaves each row's
     * visibility as the layout defines it.
     */
    private String saleMode;
    /**
     * Optional; while it is null, taps on the action button do nothing.
     */
    private OnGoodsClickListener listener;

    public OperateGoodsListAdapter(Context context, String saleMode, RecyclerArrayAdapter.OnMoreListener itemListener) {
        super(context, itemListener);
        this.saleMode = "";
        this.saleMode = saleMode;
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(parent);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsClickListener{
        void onGoodsClick(LiveGoodsModel model);
    }

    class GoodsViewHolder extends BaseViewHolder<LiveGoodsModel> {
        private final ImageView image = $(R.id.iv_image);
        private final TextView titleText = $(R.id.tv_title);
        private final TextView priceText = $(R.id.tv_price);
        private final TextView stockText = $(R.id.tv_stock);
        private final TextView startTimeText = $(R.id.tv_start_time);
        private final TextView editButton = $(R.id.tv_edit);
        private final TextView actionButton = $(R.id.tv_action);
        private final TextView auctionInfoText = $(R.id.tv_auction_info);

        GoodsViewHolder(ViewGroup parent) {
            super(parent, R.layout.live_item_operate_goods);
        }

        @Override
        public void setData(LiveGoodsModel goodsModel) {
            // Any exception during binding is printed and swallowed. The row then keeps whatever
            // was set before the failing step, and the list does not crash.
            try {
                if ("fixed".equals(saleMode)) {
                    stockText.setVisibility(View.VISIBLE);
                    startTimeText.setVisibility(View.GONE);
                    auctionInfoText.setVisibility(View.GONE);
                } else if ("auction".equals(saleMode)) {
                    stockText.setVisibility(View.GONE);
                    startTimeText.setVisibility(View.VISIBLE);
                    auctionInfoText.setVisibility(View.VISIBLE);
                }
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), goodsModel.getImage());
                // The image skips the memory cache and is blurred with a 2 dp radius, converted to
                // pixels.
                requestBuilder.setSkipMemoryCache(true);
                requestBuilder.setBlurRadius(CommonUtil.dp2px(2F));
                ImageLoader.load(requestBuilder.build(), image);
                // Stock text is set in every mode, even in auction mode where the view is hidden.
                stockText.setText("库存 " + goodsModel.getStock());
                // Fixed mode shows the sale price string; every other mode, auction included,
                // shows the start price.
                String price = "fixed".equals(saleMode) ? goodsModel.getSalePriceStr() : goodsModel.getStartPrice();
                priceText.setText(price);
                bindTitle(titleText, goodsModel);
                startTimeText.setText(LiveUtil.formatStartTime(goodsModel.getPlanStartTimeStr()));
                // Both listeners are replaced on every bind, so a recycled holder acts on the
                // model it shows now, not on an earlier one.
                editButton.setOnClickListener(v -> onEditClick(goodsModel, v));
                actionButton.setOnClickListener(v -> onActionClick(goodsModel, v));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onEditClick(LiveGoodsModel goodsModel, View v) {
            // The editor opens only when the adapter was built with an Activity context; with any
            // other context the tap is ignored. The request code 666 and the trailing arguments
            // are passed to GoodsEditActivity as they stand.
            if (context instanceof Activity) {
                GoodsEditActivity.toGoodsEdit((Activity) context, 666, goodsModel.getRoomId(),
                        goodsModel.getType(), true, goodsModel.getItemId(), true, 2);
            }
        }

        private void onActionClick(LiveGoodsModel goodsModel, View v) {
            if (listener != null) {
                listener.onGoodsClick(goodsModel);
            }
        }

        private void bindTitle(TextView tvTitle, LiveGoodsModel goodsModel) {
            ArrayList<Integer> badgeList = (ArrayList<Integer>) goodsModel.getServiceMetas();
            // With no service metas the plain title is shown. Otherwise LiveUtil builds an HTML
            // title from the meta ids and the title, and the text view renders it as HTML.
            if (ValueUtils.isEmptyCollection(badgeList)) {
                tvTitle.setText(goodsModel.getTitle());
            } else {
                String html = LiveUtil.getServiceTitleHtml(badgeList, goodsModel.getTitle());
                TextFormatUtils.setHtmlText(tvTitle, html);
            }
        }

    }

    @Override
    public Object getItemData(int position) {
        // Out-of-range positions return null instead of throwing; for example, position 3 with 3
        // items gives null, and so does -1.
        if (position < 0 || position >= getAllData().size()) {
            return null;
        }
        return getAllData().get(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Registers this adapter and its RecyclerView with the tracker for as long as the adapter
        // is attached; onDetachedFromRecyclerView undoes the registration.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
