/*
 * Shows each ShopGoodsModel as a row whose set of action buttons depends on a shelf state held by
 * the adapter, and passes button taps to a SpikeActionListener as item ids. The adapter creates
 * one SpikeManageViewHolder per row. The holder looks up its views once, and setData fills them
 * and replaces every click handler each time a row is bound. The fields shelfState, requestOptions
 * and listener, plus the context captured when holders are created, are shared by all rows, so a
 * change to shelfState only shows on rows as they are next bound.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.model.ShopGoodsModel;
import com.torbenia.wwdz.util.image.ImageLoader;

public class SpikeManageAdapter extends RecyclerArrayAdapter<ShopGoodsModel> {
    private Context context;
    private RequestOptions requestOptions;
    private SpikeActionListener listener;
    /**
     * Compared with the upper_shelf_text string resource. Any other value, including null, selects
     * the lower-shelf layout.
     */
    private String shelfState;
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here, before any holder's setData runs, because setData needs it for string
        // resources and image loading.
        context = parent.getContext();
        return new SpikeManageViewHolder(parent);
    }

    protected SpikeManageAdapter() {
        // The base adapter receives null; rows take their context from the parent view instead.
        super(null);
    }

    class SpikeManageViewHolder extends BaseViewHolder<ShopGoodsModel> {
        private RelativeLayout itemLayout;
        private ImageView imageView;
        private TextView titleView;
        private LinearLayout upperShelfLayout;
        private TextView priceLabelView;
        private TextView priceView;
        private TextView volumeView;
        private TextView stockView;
        private TextView orderCountView;
        private TextView timeView;
        private TextView addButton;
        private TextView lowerShelfView;

        private LinearLayout lowerShelfLayout;
        private TextView deleteView;
        private TextView reinstallView;
        /**
         * Inflates the row layout and caches every child view, so setData does no view lookups on
         * each bind.
         */
        SpikeManageViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_spike_manage);
            itemLayout = $(R.id.rl_spike_manage);
            imageView = $(R.id.iv_spike_manage_image);
            titleView = $(R.id.tv_spike_manage_title);
            priceLabelView = $(R.id.tv_spike_manage_price_text);
            priceView = $(R.id.tv_spike_manage_price);
            volumeView = $(R.id.tv_spike_manage_volume);
            timeView = $(R.id.tv_spike_manage_time);

            upperShelfLayout = $(R.id.ll_upper_shelf);
            stockView = $(R.id.tv_stock_count);
            orderCountView = $(R.id.tv_order_count);
            addButton = $(R.id.tv_shop_jia);
            lowerShelfView = $(R.id.tv_lower_shelf);

            lowerShelfLayout = $(R.id.ll_lower_shelf);
            deleteView = $(R.id.tv_delete);
            reinstallView = $(R.id.tv_reinstall);
        }

        @Override
        public void setData(ShopGoodsModel itemModel) {
            // TextUtils.equals is null-safe. A null shelfState does not equal the resource text,
            // so it falls to the else branch. INVISIBLE, unlike GONE, keeps the price label's
            // space so the row keeps its alignment.
            if(TextUtils.equals(shelfState,context.getString(R.string.upper_shelf_text))) {
                upperShelfLayout.setVisibility(View.VISIBLE);
                priceLabelView.setVisibility(View.VISIBLE);
                lowerShelfLayout.setVisibility(View.GONE);
            }else{
                upperShelfLayout.setVisibility(View.GONE);
                lowerShelfLayout.setVisibility(View.VISIBLE);
                priceLabelView.setVisibility(View.INVISIBLE);
            }
            // An empty or null image URL shows the error placeholder and skips the loader
            // entirely.
            if (!TextUtils.isEmpty(itemModel.getImage())) {
                ImageLoader.getInstance().loadImage(context, itemModel.getImage(), imageView, requestOptions);
            } else {
                imageView.setImageResource(R.mipmap.ic_load_list_error);
            }

            volumeView.setText("浏览量：" + itemModel.getBrowseVolume());
            titleView.setText(itemModel.getTitle());
            priceView.setText(itemModel.getSalePrice());
            stockView.setText("库存数："+itemModel.getStock());
            String orderCount = context.getString(R.string.shop_order_count);
            // Every occurrence of the literal "count" in the resource text is replaced by the
            // order number before HTML parsing. For example, with getOrderNum() equal to 5,
            // "count" becomes "5" and any markup in the resource is then styled.
            orderCountView.setText(Html.fromHtml(orderCount.replace("count",String.valueOf(itemModel.getOrderNum()))));
            // The raw value is converted with ValueUtils.toLong and then formatted to minute
            // precision.
            timeView.setText(  WwdzDateUtils.formatTimestamp(ValueUtils.toLong(itemModel.getLast()),"yyyy-MM-dd HH:mm"));
            // Goods already in the shop get an add button that is both invisible and disabled. It
            // keeps its layout space but cannot receive taps.
            if (itemModel.isInShop()) {
                addButton.setVisibility(View.INVISIBLE);
                addButton.setEnabled(false);
            } else {
                addButton.setVisibility(View.VISIBLE);
                addButton.setEnabled(true);
            }
            // The id is copied into a local so that each lambda reports the item bound now.
            // Rebinding a recycled view replaces these listeners, so stale ids are not reported.
            String itemId = itemModel.getItemId();
            itemLayout.setOnClickListener(v -> notifyItemClick(itemId, v));

            addButton.setOnClickListener(v -> notifyAddClick(itemId, v));

            lowerShelfView.setOnClickListener(v -> notifyLowerShelfClick(itemId, v));

            reinstallView.setOnClickListener(v -> notifyReinstallClick(itemId, v));

            deleteView.setOnClickListener(v -> notifyDeleteClick(itemId, v));
        }

        /**
         * Each notify method forwards only the item id. If no listener is set, the tap is ignored.
         */
        private void notifyDeleteClick(String itemId, View v) {
            if(listener != null){
                listener.onDeleteClick(itemId);
            }
        }

        private void notifyReinstallClick(String itemId, View v) {
            if(listener != null){
                listener.onReinstallClick(itemId);
            }
        }

        private void notifyLowerShelfClick(String itemId, View v) {
            if(listener != null){
                listener.onLowerShelfClick(itemId);
            }
        }

        private void notifyAddClick(String itemId, View v) {
            if(listener != null){
                listener.onAddClick(itemId);
            }
        }

        private void notifyItemClick(String itemId, View view) {
            if(listener != null){
                listener.onItemClick(itemId);
            }
        }
    }



    /**
     * Callbacks keyed by item id, one for each tappable area of a row.
     */
    public interface SpikeActionListener {
        //点击事件
        void onItemClick(String itemId);

        //添加按钮
        void onAddClick(String itemId);

        //下架按钮
        void  onLowerShelfClick(String itemId);

        //重新上架按钮
        void  onReinstallClick(String itemId);

        //删除按钮
        void onDeleteClick(String itemId);
    }
}
