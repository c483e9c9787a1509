/*
 * Shows each ShopGoodsModel as a supply row with a creation time, a status label, an image, a
 * title, a supply price and a stock count, and reports button taps through a SupplyActionListener.
 * The holder's constructor caches its views and captures the adapter-wide context. setData then
 * fills the row and rebinds both buttons. The offline flag drives the status text and colour, the
 * edit button's label and icon, and which callback that button fires.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.model.ShopGoodsModel;
import com.torbenia.wwdz.util.image.ImageLoader;

public class SupplyManagerAdapter extends RecyclerArrayAdapter<ShopGoodsModel> {
    private Context context;
    private RequestOptions requestOptions;
    private SupplyActionListener listener;
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return  new SupplyManagerViewHolder(parent);
    }

    protected SupplyManagerAdapter() {
        super(null);
    }

    class SupplyManagerViewHolder extends BaseViewHolder<ShopGoodsModel> {
        private TextView timeView;
        private TextView stateView;
        private ImageView imageView;
        private TextView titleView;
        private TextView stockView;
        private TextView priceView;
        private TextView editButton;
        private TextView updateStockButton;

        SupplyManagerViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_shop_supply_manager);
            timeView = $(R.id.tv_supply_time);
            stateView = $(R.id.tv_supply_state);
            imageView = $(R.id.iv_supply_image);
            titleView = $(R.id.tv_supply_title);
            stockView = $(R.id.tv_supply_stock);
            priceView = $(R.id.tv_supply_price);
            editButton = $(R.id.tv_supply_edit);
            updateStockButton = $(R.id.tv_supply_update_stock);
            // The context is stored on the adapter, so every row shares the one set by the most
            // recently created holder.
            context = parent.getContext();

        }

        @Override
        @SuppressLint("SetTextI18n")
        public void setData(ShopGoodsModel item) {
            String itemId = item.getItemId();

            if (!TextUtils.isEmpty(item.getImage())) {
                ImageLoader.getInstance().loadImage(context, item.getImage(), imageView, requestOptions);
            } else {
                imageView.setImageResource(R.mipmap.ic_load_list_error);
            }

            // Uses the created timestamp, converted with ValueUtils.toLong and formatted to minute
            // precision.
            timeView.setText(WwdzDateUtils.formatTimestamp(ValueUtils.toLong(item.getCreated()), "yyyy-MM-dd HH:mm"));

            // Offline goods get an orange status, the edit label and the edit icon. Any other item
            // gets a green status, the take-down label and the take-down icon.
            String stateValue;
            String stateButtonValue;
            String stateColor;
            Drawable drawable;
            //下架状态
            if (item.isOffline()) {
                stateValue = "待审核";
                stateButtonValue = "编辑";
                stateColor = "#FFFF8426";
                drawable = context.getResources().getDrawable(R.mipmap.icon_address_edit);
            } else {
                stateValue = "已上架";
                stateButtonValue = "下架";
                stateColor = "#FF1AAD19";
                drawable = context.getResources().getDrawable(R.mipmap.icon_shop_xiajia);
            }
            // setCompoundDrawables draws the drawable using its current bounds, so the bounds are
            // set to its minimum size here; without them the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            editButton.setCompoundDrawables(drawable,null,null,null); // 仅显示左侧图标,图片（位置，这里从0开始为左，1为上，2为右，3为底）
            editButton.setText(stateButtonValue);
            stateView.setText(stateValue);
            // The colours use #AARRGGBB form, and the leading FF makes them fully opaque.
            stateView.setTextColor(Color.parseColor(stateColor));
            titleView.setText(item.getTitle());
            priceView.setText(item.getSupplyPrice());
            stockView.setText("库存数："+item.getStock());
            // Both lambdas capture this bind's item, so a click reflects the item shown now, not
            // one from an earlier bind of a recycled view.
            editButton.setOnClickListener(v -> handleEditClick(item, itemId, v));
            updateStockButton.setOnClickListener(v -> handleStockUpdateClick(itemId, item, v));
        }

        /**
         * Sends the item's stock as read at click time, along with its id.
         */
        private void handleStockUpdateClick(String itemId, ShopGoodsModel item, View v) {
            if(listener != null){
                listener.onStockUpdate(itemId,item.getStock());
            }
        }

        /**
         * Re-checks isOffline at click time, which matches the label chosen in setData. Offline
         * items open editing, and other items are taken down.
         */
        private void handleEditClick(ShopGoodsModel item, String itemId, View v) {
            if(listener != null){
                if(item.isOffline()){
                    //下架状态
                    listener.onEditClick(itemId);
                }else {
                    //在售状态
                    listener.onTakeDownClick(itemId);
                }
            }
        }
    }

    /**
     * Callbacks for the supply row buttons. Edit and take-down share one button, and which one
     * fires depends on the item's offline state.
     */
    public interface SupplyActionListener {
        // 编辑
        void onEditClick(String itemId);
        //下架
        void onTakeDownClick(String itemId);
        //更新库存
        void onStockUpdate(String itemId,int stock);

    }
}
