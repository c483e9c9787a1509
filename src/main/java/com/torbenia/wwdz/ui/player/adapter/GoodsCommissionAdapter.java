/*
 * Shows one commission record per row: the order's goods image, creation time, name, price and
 * quantity, the buyer's nickname and avatar, a status label, and the commission amount. The amount
 * gets a prefix and color picked by income type. Both image option sets are built once per adapter
 * and shared by every holder it creates. Rows have no click handling; setData only fills views
 * from the model.
 */
package com.torbenia.wwdz.ui.player.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.model.GoodsCommissionModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.BorderTransformation;

public class GoodsCommissionAdapter extends RecyclerArrayAdapter<GoodsCommissionModel> {
    public static ChangeQuickRedirect redirect;

    private Context context;
    /**
     * Built in the constructor because it needs the context for the placeholder and error images.
     * It skips the memory cache and keeps the transformed resource in the disk cache.
     */
    private RequestOptions goodsPicOptions;
    /**
     * Caches the transformed avatar on disk, disables load animation, and applies a
     * BorderTransformation to each loaded avatar.
     */
    private RequestOptions avatarOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .transform(new Transformation[]{new BorderTransformation(0, -1)});

    public GoodsCommissionAdapter(Context context) {
        super(context);
        this.context = context;
        goodsPicOptions = ImageOptions.withPlaceholder(context, R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, redirect, false, 10436, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        // One holder type serves every row; viewType is ignored.
        return new SearchResultViewHolder(parent);
    }

    class SearchResultViewHolder extends BaseViewHolder<GoodsCommissionModel> {
        public static ChangeQuickRedirect redirect;

        private TextView timeText;
        private TextView statusDescText;
        private TextView titleText;
        private TextView priceText;
        private TextView originalPriceText;
        private TextView stockText;
        private TextView descText;
        private ImageView goodsImage;
        private TextView buyerNameText;
        private ImageView buyerAvatar;

        SearchResultViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_commission);

            timeText = $(R.id.tv_item_commission_time);
            statusDescText = $(R.id.tv_item_commission_account_status_desc);
            titleText = $(R.id.tv_item_commission_title);
            priceText = $(R.id.tv_item_commission_price);
            originalPriceText = $(R.id.tv_item_commission_orgprice);
            stockText = $(R.id.tv_item_commission_stock);
            descText = $(R.id.tv_item_commission_desc);
            goodsImage = $(R.id.iv_item_commission_image);

            buyerNameText = $(R.id.tv_buyer_unick);
            buyerAvatar = $(R.id.tv_buyer_img);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(final GoodsCommissionModel model) {
            if (PatchProxy.proxy(new Object[]{model}, this, redirect, false, 10437, new Class[]{GoodsCommissionModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // Each order field is written only when orderInfo exists and that value is non-empty;
            // an absent or empty value skips that view's update.
            if (model.getOrderInfo() != null) {
                if (!TextUtils.isEmpty(model.getOrderInfo().getGoodsPic())) {
                    // A fixed query suffix is appended to the stored URL before loading; the
                    // avatar below uses the same suffix.
                    ImageLoader.getInstance().load(goodsImage.getContext(), model.getOrderInfo().getGoodsPic() + "?imageView2/1/w/400/h/400", goodsImage, goodsPicOptions);
                }
                if (!TextUtils.isEmpty(model.getOrderInfo().getCreated())) {
                    // The creation time goes through ValueUtils.toLong and is formatted with a
                    // year-to-second pattern.
                    timeText.setText(WwdzDateUtils.formatTimestamp(ValueUtils.toLong(model.getOrderInfo().getCreated()), "yyyy-MM-dd HH:mm:ss"));
                }
                if (!TextUtils.isEmpty(model.getOrderInfo().getGoodsName())) {
                    titleText.setText(model.getOrderInfo().getGoodsName());
                }
                if (!TextUtils.isEmpty(model.getOrderInfo().getOrderPrice())) {
                    // The price gets a currency sign prefix, and the quantity uses a fixed label
                    // before the count.
                    priceText.setText("¥" + model.getOrderInfo().getOrderPrice());
                }
                if (!TextUtils.isEmpty(model.getOrderInfo().getGoodsCount())) {
                    stockText.setText("数量 x " + model.getOrderInfo().getGoodsCount());
                }
            }
            // The nickname and the avatar both depend on the avatar URL. When it is present, the
            // nickname text is set and both views are shown; when it is absent, or orderInfo is
            // null, both are hidden.
            if (model.getOrderInfo() != null && !TextUtils.isEmpty(model.getOrderInfo().getAvatar())) {
                buyerNameText.setText(model.getOrderInfo().getUnick());
                buyerNameText.setVisibility(View.VISIBLE);
            } else {
                buyerNameText.setVisibility(View.GONE);
            }

            if (model.getOrderInfo() != null && !TextUtils.isEmpty(model.getOrderInfo().getAvatar())) {
                ImageLoader.getInstance().load(buyerAvatar.getContext(), model.getOrderInfo().getAvatar() + "?imageView2/1/w/400/h/400", buyerAvatar, avatarOptions);
                buyerAvatar.setVisibility(View.VISIBLE);
            } else {
                buyerAvatar.setVisibility(View.GONE);
            }

            // Status values 1, 2 and 3 map to fixed labels; any other value writes an empty label.
            if (!TextUtils.isEmpty(String.valueOf(model.getStatus()))) {
                String statusDesc = "";
                if (model.getStatus() == 1) {
                    statusDesc = "待入账";
                } else if (model.getStatus() == 2) {
                    statusDesc = "已入账";
                } else if (model.getStatus() == 3) {
                    statusDesc = "已撤销";
                }
                statusDescText.setText(statusDesc);
            }

            if (!TextUtils.isEmpty(String.valueOf(model.getIncomeType()))) {
                String descPrefix = "";
                String descColor = "";
                // Income type 1 gets one prefix and orange; every other value, including 0, gets
                // the other prefix and red. Example: type 1 with amount "3.50" shows the first
                // prefix followed by 3.50 in #FFFF8426.
                if (model.getIncomeType() == 1) {
                    descPrefix = "省 ¥";
                    descColor = "#FFFF8426";
                } else {
                    descPrefix = "赚 ¥";
                    descColor = "#FFEA313E";
                }
                // An empty amount clears the text, while the color below is still applied.
                if (!TextUtils.isEmpty(model.getCommissionPlayerAmount())) {
                    descText.setText(descPrefix + model.getCommissionPlayerAmount());
                } else {
                    descText.setText("");
                }
                descText.setTextColor(Color.parseColor(descColor));
            }
        }
    }
}
