/*
 * Shows a followed shop's goods as square cells with price in rows of three, adding a "more" cell
 * when the last row would hold two items. setShop replaces the item list and may append a marker
 * item of type -1. getItemViewType passes each item's type through, onCreateViewHolder turns -1
 * into a more cell and every other type into an image cell, and onBindViewHolder branches on the
 * holder class. A tap on an image cell opens the goods or auction page, and a tap on the more cell
 * opens the shop page for a logged-in user.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowShopNewDto;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FollowShopNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * Null until the first setShop with a non-null shop; the more cell's click checks for that.
     */
    private FollowShopNewDto shop;

    private List<FollowShopNewDto.ItemListBean> itemList = new ArrayList<>();

    private int itemSize;

    public void setShop(FollowShopNewDto shop) {
        // A null shop is ignored. With an empty or null item list, the shop is replaced and the
        // list is emptied.
        if (shop == null) return;
        this.shop = shop;
        List<FollowShopNewDto.ItemListBean> itemList = shop.getItemList();
        if (itemList == null || itemList.size() <= 0) {
            this.itemList.clear();
            notifyDataSetChanged();
            return;
        }
        // a row left with two items gets a "more" cell (type -1) as its third
        if (itemList.size() % 3 == 2) {
            FollowShopNewDto.ItemListBean itemListBean = new FollowShopNewDto.ItemListBean();
            itemListBean.setType(-1);
            // The marker goes onto the list getItemList returned, before it is copied into
            // this.itemList.
            itemList.add(itemListBean);
        }
        // Clearing and refilling keeps the adapter's own list object instead of holding the shop's
        // list.
        this.itemList.clear();
        this.itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    private boolean fromOtherPage;

    public void setFromOtherPage(boolean b) {
        fromOtherPage = b;
    }

    public FollowShopNewAdapter(Context context) {
        this.context = context;
        // Same sizing as the goods-only adapter: a 1080px screen with dp2px(50) giving 150 yields
        // 310px cells.
        itemSize = (ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(50.0F)) / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 matches the marker type that setShop appends.
        if (viewType == -1) {//查看更多
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.item_follow_shop_new_more, parent, false);
            return new MoreViewHolder(v);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.item_follow_shop_new_image, parent, false);
            return new ImageViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, final int position) {
        // The more cell carries no item data, so it only gets a click listener and returns before
        // any item is read.
        if (hold instanceof MoreViewHolder) {
            ((MoreViewHolder) hold).moreImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users and a missing shop both make the tap do nothing.
                    if (AccountUtil.isLogin() && shop != null) {
                        BusinessRouter.openUrl(context, AppConfig.getShopUrl(String.valueOf(shop.getShopId()), 1));
                    }
                }
            });
            return;
        }

        ImageViewHolder holder = (ImageViewHolder) hold;
        // position indexes itemList, marker included; the marker is always last, so image cells
        // never land on it.
        FollowShopNewDto.ItemListBean goodsItem = itemList.get(position);
        String image = goodsItem.getImage();
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.getInstance().loadImage(context, image, holder.imageView, true);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        String price = goodsItem.getSalePrice();
        int type = goodsItem.getType();
        if (!TextUtils.isEmpty(price)) {
            holder.priceView.setText(context.getResources().getString(R.string.search_price_symbol) + price);
            if (type == 3) {
                // The icon must be bounded before setCompoundDrawables, or it is not drawn.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_acution_white);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.priceView.setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.priceView.setCompoundDrawables(null, null, null, null);
            }
        } else {
            holder.priceView.setText("");
            holder.priceView.setCompoundDrawables(null, null, null, null);
        }
        // The whole goods frame takes the tap; shop is read when the tap happens and is set by
        // then, because itemList is filled only through setShop.
        holder.goodsLayout.setOnClickListener(new View.OnClickListener() {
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
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each distinct item type becomes its own view type, so RecyclerView pools image cells
        // separately per type even though all but -1 inflate the same layout.
        return itemList.get(position).getType();
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView priceView;
        private FrameLayout goodsLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_goods);
            priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
            goodsLayout = (FrameLayout) itemView.findViewById(R.id.fl_goods);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) goodsLayout.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            imageView.setLayoutParams(layoutParams);
        }
    }

    private class MoreViewHolder extends RecyclerView.ViewHolder {
        private ImageView moreImageView;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreImageView = (ImageView) itemView.findViewById(R.id.iv_more);
            // The more cell is sized to itemSize like a goods cell, so it fills the third slot of
            // the row evenly.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) moreImageView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            moreImageView.setLayoutParams(layoutParams);
        }
    }
}
