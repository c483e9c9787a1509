/*
 * Binds goods cards that show a cover image, a title and a sale price. Each card is sized from the
 * screen width, so 2.8 cards span the screen width minus 24dp. Every bind recomputes the size and
 * replaces the card's layout params, then fills or clears the three views. Empty values clear the
 * views, so reused holders show nothing from earlier items.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class HotSaleChildAdapter extends RecyclerArrayAdapter<GoodsDetailModel> {
    public static ChangeQuickRedirect redirect;

    private Context context;
    private RequestOptions imageOptions;

    /**
     * Package-private, so only classes in this package can create it. The default image options
     * are built once and reused for every cover.
     */
    HotSaleChildAdapter(Context context) {
        super(context);

        this.context = context;

        this.imageOptions = ImageOptions.defaultOptions(context);
    }

    /**
     * Example: if getScreenWidth returns 1080 and dp2px(24) returns 72, the width is (1080 - 72) /
     * 2.8 = 360.0. The width is recomputed on each call, so the screen width is read again on
     * every bind.
     */
    private double getItemWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 10438, new Class[0], Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        return (((double) (ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 24))) / 2.8d);
    }

    private double getItemHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 10439, new Class[0], Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        //高度还得包含文本区域，实际大于宽度
        return getItemWidth() + ((double) ScreenUtils2.dp2px(context, 60));
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, redirect, false, 10440, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        return new HotSaleChildViewHolder(parent);
    }

    class HotSaleChildViewHolder extends BaseViewHolder<GoodsDetailModel> {
        public static ChangeQuickRedirect redirect;
        
        private ImageView coverImage;
        private TextView titleText;
        private TextView priceText;

        //item根布局
        private ConstraintLayout itemLayout;

        HotSaleChildViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_player_hot_sale_child);

            coverImage = $(R.id.iv_item_player_hot_sale_child_image);
            titleText = $(R.id.tv_item_player_hot_sale_child_title);
            priceText = $(R.id.tv_item_player_hot_sale_child_price);
            itemLayout = $(R.id.cl_item_player_hot_sale_child);
        }

        @Override
        public void setData(final GoodsDetailModel model) {
            if (PatchProxy.proxy(new Object[]{model}, this, redirect, false, 10441, new Class[]{GoodsDetailModel.class}, Void.TYPE).isSupported) {
                return;
            }
            //设置item宽高
            ConstraintLayout.LayoutParams lp = new  ConstraintLayout.LayoutParams((int) getItemWidth(), (int) getItemHeight());
            itemLayout.setLayoutParams(lp);

            //图片
            if (!TextUtils.isEmpty(model.getImage())) {
                // Empty values clear the image, title and price left from a previous item.
                ImageLoader.getInstance().load(context, model.getImage(), coverImage, imageOptions);
            } else {
                // Glide's clear cancels any pending load into this view and removes its image, so
                // an empty URL does not leave the previous cover showing.
                Glide.with(context).clear(coverImage);
            }
            //标题
            if (!TextUtils.isEmpty(model.getTitle())) {
                titleText.setText(model.getTitle());
            } else {
                titleText.setText("");
            }
            //价格
            if (!TextUtils.isEmpty(model.getSalePrice())) {
                priceText.setText(model.getSalePrice());
            } else {
                priceText.setText("");
            }
        }
    }
}
