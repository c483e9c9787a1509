/*
 * Shows a shop's goods in a list built on easyrecyclerview's RecyclerArrayAdapter, with one
 * ShopGoodsHolder per item. Each bind fills the image, title and price from a ShopGoodsModel. It
 * then picks one of two action rows and either a plain or an auction price, based on the model's
 * type and offline flag. Every action tap is forwarded with its model to the single
 * OnShopGoodsActionListener set through setListener, and taps are dropped while none is set. One
 * set of Glide request options, built in the constructor, is shared by every row's image load.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.model.ShopGoodsModel;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class ShopGoodsAdapter extends RecyclerArrayAdapter<ShopGoodsModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Built once and reused by every row: placeholder and error images, disk caching of the
     * transformed resource, no animation, center crop.
     */
    private com.bumptech.glide.request.RequestOptions imageOptions;

    public ShopGoodsAdapter(Context context, RecyclerArrayAdapter.OnMoreListener moreListener) {
        super(context, moreListener);
        this.context = context;
        imageOptions = ImageOptions.create(context, R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .centerCrop();
    }

    /**
     * Every position gets the same holder type, so viewType is not used.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 12255, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        return new ShopGoodsHolder(parent);
    }

    /**
     * Finds its views once in the constructor. setData sets their content and replaces all five
     * click listeners each time the holder is reused, so a tap acts on the model bound last.
     */
    class ShopGoodsHolder extends BaseViewHolder<ShopGoodsModel> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private RelativeLayout goodsLayout;
        private ImageView goodsImage;
        private TextView titleText;
        private TextView priceText;
        private TextView topText;
        private TextView lowerShelfText;
        /**
         * Two alternative action rows; each branch of setData makes exactly one of them visible.
         */
        private LinearLayout normalActionLayout;
        private LinearLayout offlineActionLayout;

        private TextView reinstallText;
        private TextView deleteText;
        private TextView priceLabelText;
        /**
         * These two views take the place of priceText for type 3 items.
         */
        private ImageView auctionIcon;
        private TextView auctionPriceText;

        ShopGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_shop_goods);
			this.goodsLayout = (RelativeLayout) $(R.id.rl_shop_goods);
			this.goodsImage = (ImageView) $(R.id.iv_shop_goods_image);
			this.titleText = (TextView) $(R.id.tv_shop_goods_title);
			this.priceText = (TextView) $(R.id.tv_shop_goods_price);
			this.topText = (TextView) $(R.id.tv_shop_top);
			this.lowerShelfText = (TextView) $(R.id.tv_shop_lower_shelf);
			this.normalActionLayout = (LinearLayout) $(R.id.ll_shop_goods_1);
			this.offlineActionLayout = (LinearLayout) $(R.id.ll_shop_goods_2);

			this.reinstallText = (TextView) $(R.id.tv_reinstall);
			this.deleteText = (TextView) $(R.id.tv_delete);
			this.priceLabelText = (TextView) $(R.id.tv_shop_goods_price_text);
			this.auctionIcon = (ImageView) $(R.id.iv_auction_icon);
			this.auctionPriceText = (TextView) $(R.id.auction_price_text);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(final ShopGoodsModel model) {
            if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 12256, new Class[]{ShopGoodsModel.class}, Void.TYPE).isSupported) {
                return;
            }

            // Appends a fixed imageView2 query with w/400/h/400 to the stored image URL, then
            // loads it with the shared options.
            ImageLoader.getInstance().loadImage(context, model.getImage() + "?imageView2/1/w/400/h/400", goodsImage, imageOptions);
            titleText.setText(model.getTitle());
            // The price is the currency symbol string followed by the raw sale price, with no
            // number formatting.
            priceText.setText(getContext().getString(R.string.search_price_symbol) + model.getSalePrice());

            long itemId = ValueUtils.parseLongSafe(model.getItemId());
            String iid = String.valueOf(itemId);
            // Only offline items of type 2 get the second action row. An offline type 3 item fails
            // this test and falls into the auction branch, keeping the first row. Every branch
            // sets all five views because a recycled holder keeps what the previous item left.
            if (model.isShopItemOffline() && model.getType() == 2) {
                normalActionLayout.setVisibility(View.GONE);
                offlineActionLayout.setVisibility(View.VISIBLE);
                auctionIcon.setVisibility(View.GONE);
                auctionPriceText.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
            } else {
                // Auction display: the plain price is hidden, and DensityUtil.formatAuctionPrice
                // builds the text from the start and sale prices.
                if (model.getType() == 3) {
                    normalActionLayout.setVisibility(View.VISIBLE);
                    offlineActionLayout.setVisibility(View.GONE);
                    priceText.setVisibility(View.GONE);
                    auctionIcon.setVisibility(View.VISIBLE);
                    auctionPriceText.setVisibility(View.VISIBLE);
                    auctionPriceText.setText(DensityUtil.formatAuctionPrice(getContext(), model.getStartPrice(), model.getSalePrice()));
                } else {
                    // Any item that is neither an offline type 2 nor a type 3 gets the first
                    // action row and the plain price.
                    normalActionLayout.setVisibility(View.VISIBLE);
                    offlineActionLayout.setVisibility(View.GONE);
                    priceText.setVisibility(View.VISIBLE);
                    auctionIcon.setVisibility(View.GONE);
                    auctionPriceText.setVisibility(View.GONE);
                }
            }
            // The label shows only when last is non-empty, converts to a positive long and the
            // item is not type 3. For example, last "0" hides it, while "15" on a type 2 item
            // shows it.
            if (TextUtils.isEmpty(model.getLast()) || ValueUtils.toLong(model.getLast()) <= 0 || model.getType() == 3) {
                priceLabelText.setVisibility(View.GONE);
            } else {
                priceLabelText.setVisibility(View.VISIBLE);
            }
            // The button text switches on isTop, so the same button offers the opposite action.
            String toptext = model.isTop() ? "取消置顶" : "首页置顶";
            topText.setText(toptext);
            // Each lambda captures the model bound now; the next bind of this holder replaces it.
            topText.setOnClickListener(view -> this.handleTopClick(model, view));

            lowerShelfText.setOnClickListener(v -> this.handleLowerShelfClick(model, v));

            goodsLayout.setOnClickListener(v -> this.handleItemClick(model, v));

            reinstallText.setOnClickListener(v -> this.handleReinstallClick(model, v));

            deleteText.setOnClickListener(v -> this.handleDeleteClick(model, v));
        }

        /**
         * Forwards the model and ignores the view; with no listener set the tap does nothing. The
         * four handlers below follow the same pattern.
         */
        private void handleTopClick(ShopGoodsModel model, View v) {
                if (PatchProxy.proxy(new Object[]{model, v}, this, changeQuickRedirect, false, 12261, new Class[]{ShopGoodsModel.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onTopClick(model);
                }
            }

        private void handleLowerShelfClick(ShopGoodsModel model, View v) {
                if (PatchProxy.proxy(new Object[]{model, v}, this, changeQuickRedirect, false, 12260, new Class[]{ShopGoodsModel.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onLowerShelfClick(model);
                }
            }

        /**
         * Triggered by a tap anywhere on the goods row layout, not only on its buttons.
         */
        private void handleItemClick(ShopGoodsModel model, View v) {
                if (PatchProxy.proxy(new Object[]{model, v}, this, changeQuickRedirect, false, 12259, new Class[]{ShopGoodsModel.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(model);
                }
            }

        private void handleReinstallClick(ShopGoodsModel model, View v) {
                if (PatchProxy.proxy(new Object[]{model, v}, this, changeQuickRedirect, false, 12258, new Class[]{ShopGoodsModel.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onReinstallClick(model);
                }
            }

        /**
         * Forwards the delete button tap together with the bound model.
         */
        private void handleDeleteClick(ShopGoodsModel model, View v) {
                if (PatchProxy.proxy(new Object[]{model, v}, this, changeQuickRedirect, false, 12257, new Class[]{ShopGoodsModel.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onDeleteClick(model);
                }
            }
    }

    /**
     * One callback per button plus the row tap. Each receives the model bound when the tap
     * happened, not a position.
     */
    public interface OnShopGoodsActionListener {
        void onTopClick(ShopGoodsModel model);

        void onLowerShelfClick(ShopGoodsModel model);

        void onItemClick(ShopGoodsModel model);

        void onDeleteClick(ShopGoodsModel model);

        void onReinstallClick(ShopGoodsModel model);
    }

    /**
     * Read by every holder at tap time, so setting it after rows are bound still takes effect.
     */
    private OnShopGoodsActionListener listener;

    public void setListener(OnShopGoodsActionListener listener) {
        this.listener = listener;
    }
}
