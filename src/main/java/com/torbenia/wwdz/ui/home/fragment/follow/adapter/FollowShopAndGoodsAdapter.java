/*
 * Shows a shop's goods as square cells with image, title and price, and routes a tap on a cell's
 * image to the goods or auction page. setShop copies the shop's item list into the adapter's own
 * goodsList and redraws, and keeps the shop so click handlers can pass its id. The click handler
 * reads fromOtherPage and shop when the tap happens, not at bind time. Each holder sizes its image
 * to itemSize, which the constructor computes once from the screen width.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowShopDto;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FollowShopAndGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FollowShopDto.GoodsItem> goodsList;

    /**
     * Side length in pixels of each square image: a third of the screen width left after 50dp is
     * taken off, so three cells fit across.
     */
    private int itemSize;

    /**
     * Only a non-empty item list replaces goodsList. A null or empty one leaves the previous goods
     * on screen, while the shop is still replaced, so taps then report the new shop's id. shop
     * must not be null because its item list is read right away.
     */
    public void setShop(FollowShopDto shop) {
        this.shop = shop;
        List<FollowShopDto.GoodsItem> itemList = shop.getItemList();
        if (itemList != null && itemList.size() > 0) {
            goodsList.clear();
            goodsList.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    private FollowShopDto shop;
    private boolean fromOtherPage;

    public void setFromOtherPage(boolean b) {
        fromOtherPage = b;
    }

    public FollowShopAndGoodsAdapter(Context context) {
        this.context = context;
        goodsList = new ArrayList<>();
        // Integer division drops the remainder: with a 1080px screen and dp2px(50) giving 150,
        // itemSize is 930 / 3 = 310.
        itemSize = (ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(50.0F)) / 3;
    }

    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_shop_and_goods, parent, false);
        return new GoodsViewHolder(v);
    }

    public void bindGoodsViewHolder(GoodsViewHolder holder, int position) {
        FollowShopDto.GoodsItem goodsItem = goodsList.get(position);
        String image = goodsItem.getImage();
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.getInstance().load(context, image, holder.imageView, 6);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        String title = goodsItem.getTitle();
        if (!TextUtils.isEmpty(title)) {
            holder.titleView.setText(title);
        } else {
            // Empty text is set rather than skipped so a recycled holder does not keep the
            // previous item's title.
            holder.titleView.setText("");
        }
        String salePrice = goodsItem.getSalePrice();
        int type = goodsItem.getType();
        // The price text and the auction icon are shown only when a sale price is present.
        if (!TextUtils.isEmpty(salePrice)) {
            holder.priceView.setText(context.getResources().getString(R.string.search_price_symbol) + salePrice);
            if (type == 3) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_home_auction_image);
                // setCompoundDrawables draws nothing without bounds, so the icon is bounded to its
                // own minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.priceView.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Cleared explicitly so a recycled holder that last showed an auction item loses
                // its icon.
                holder.priceView.setCompoundDrawables(null, null, null, null);
            }
        } else {
            holder.priceView.setText("");
            holder.priceView.setCompoundDrawables(null, null, null, null);
        }
        // The listener captures this item and its type; type 3 opens the auction page and any
        // other type opens the goods page.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int myselfshop = 1;
                if (fromOtherPage) {
                    myselfshop = 0; //0不是自己的店铺   1 是自己的店铺
                }
                if (type == 3) {
                    BusinessRouter.openAuction(context, String.valueOf(goodsItem.getItemId()), false,
                            myselfshop, String.valueOf(shop.getShopId()), null);
                } else {
                    BusinessRouter.openGoods(context, String.valueOf(goodsItem.getItemId()), false, myselfshop,
                            String.valueOf(shop.getShopId()), null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList != null ? goodsList.size() : 0;
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView priceView;
        private TextView titleView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_goods);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            // The cast requires the image's parent in item_shop_and_goods to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            imageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a GoodsViewHolder.
        bindGoodsViewHolder((GoodsViewHolder) holder, position);
    }
}
