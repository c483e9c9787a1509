/*
 * Shows a followed shop's news as a grid of square tiles, three per row, each a third of the
 * usable screen width. refreshItems replaces the content and, when the count leaves two tiles in
 * the last row, appends a placeholder entry of type -1. getItemViewType returns each entry's own
 * type, so onCreateViewHolder inflates the "more" layout for -1 and a news tile for every other
 * value. News tiles show a blurred cover and a price that may carry a starting-price suffix, and
 * they route taps to detail pages unless an outside click listener is set. While attached, the
 * adapter is registered with the tracker, which reads entries through getItemData.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowShopNewsDto;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FollowShopNewsItemChildAdapter extends RecyclerView.Adapter implements IRecyclerViewAdapter {

    /**
     * Adapter-owned copy of the entries. refreshItems clears and refills it, so later changes to
     * the caller's own list do not show until the next refresh.
     */
    private final List<FollowShopNewsDto.ItemListBean> items = new ArrayList<>();
    private final int itemSize;
    private final Context context;
    /**
     * Read at tap time: true makes the detail routes receive 0, false makes them receive 1.
     */
    private boolean hideBidding;
    @Nullable
    private String sourcePage;

    public FollowShopNewsItemChildAdapter(Context context) {
        this.context = context;
        // Tile edge in px is a third of the screen width minus 44dp. Example: a screen 1080 px
        // wide at density 3 gives (1080 - 132) / 3 = 316.
        this.itemSize = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(44.0F)) / 3;
    }

    /**
     * Example: 5 entries give 5 % 3 == 2, so a type -1 entry is appended and the last row becomes
     * two tiles plus the more tile. 4 entries (remainder 1) and 6 entries (remainder 0) are kept
     * as they are. The sentinel is added to the caller's list itself before copying.
     */
    public void refreshItems(String sourcePage, List<FollowShopNewsDto.ItemListBean> items) {
        try {
            // Stored before the null check, so a null list still updates the source page while
            // keeping the old entries and skipping the refresh.
            this.sourcePage = sourcePage;
            if (items == null) {
                return;
            }
            List<FollowShopNewsDto.ItemListBean> itemList = items;
            if (itemList.size() % 3 == 2) {
                FollowShopNewsDto.ItemListBean moreItem = new FollowShopNewsDto.ItemListBean();
                moreItem.setType(-1);
                itemList.add(moreItem);
            }
            this.items.clear();
            this.items.addAll(itemList);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHideBidding(boolean hideBidding) {
        this.hideBidding = hideBidding;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Bounds-checked lookup for the tracker; a position outside the list gives null instead of
     * throwing.
     */
    @Override
    public Object getItemData(int position) {
        if (this.items != null && position >= 0 && position < this.items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Entry types double as view types, so -1 must stay reserved for the more tile. Any other
     * value, known or not, gets a news tile.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * When set, it takes over every news tile tap and replaces the built-in detail routing. It
     * receives only the tapped view, not the position or the entry.
     */
    @Nullable
    private View.OnClickListener itemClickListener;

    public void setItemClickListener(@Nullable View.OnClickListener onClickListener) {
        this.itemClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // The more tile ignores its position. It opens the shop web page for sourcePage only
            // after the quick-click, login and non-empty source page checks all pass.
            if (holder instanceof MoreViewHolder) {
                ((MoreViewHolder) holder).moreImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        if (!AccountUtil.checkLogin()) {
                            return;
                        }
                        if (TextUtils.isEmpty(sourcePage)) {
                            return;
                        }
                        WWDZRouterJump.toWebH5(context, WebUrls.getShopUrl(sourcePage, 1));
                    }
                });
            } else {
                NewsViewHolder newsHolder = ((NewsViewHolder) holder);
                FollowShopNewsDto.ItemListBean itemListBean = items.get(position);
                String image = itemListBean.getImage();
                // An empty image URL shows the placeholder directly instead of issuing a load.
                if (!TextUtils.isEmpty(image)) {
                    ImageLoader.RequestBuilder imageBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, image);
                    imageBuilder.setPlaceholderRes(R.drawable.placeholder);
                    imageBuilder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                    imageBuilder.setSkipMemoryCache(true);
                    ImageLoader.load(imageBuilder.build(), newsHolder.coverImage);
                } else {
                    newsHolder.coverImage.setImageResource(R.drawable.placeholder);
                }
                String salePrice = itemListBean.getSalePrice();
                int itemType = itemListBean.getType();
                // With no price, both the label and the price are cleared, so a recycled tile
                // never keeps an older price or label.
                if (!TextUtils.isEmpty(salePrice)) {
                    if ((itemType == 3 || itemType == 51) && itemListBean.getCountRecord() > 0) { //拍卖类型：竞拍数大于0
                        newsHolder.statusText.setText("当前");
                    } else {
                        newsHolder.statusText.setText("");
                    }
                    newsHolder.titleText.setTypeface(ViewUtil.getDinProMediumTypeface());
                    // Example: type 3 with price "100" and a count of 0 shows "100起" and no label;
                    // the same item with a count of 2 shows "100" under the label. Other types
                    // show the price as given.
                    if ((itemType == 3 || itemType == 51) && itemListBean.getCountRecord() <= 0) { //拍卖类型：竞拍数为0起拍价
                        newsHolder.priceText.setText(String.format(Locale.CHINA, "%s起", salePrice));
                    } else {
                        newsHolder.priceText.setText(salePrice);
                    }
                    newsHolder.priceText.setTypeface(ViewUtil.getDinProMediumTypeface());
                } else {
                    newsHolder.statusText.setText("");
                    newsHolder.priceText.setText("");
                }
                // itemType and itemListBean are captured at bind time. The listener is replaced on
                // every bind, so it always matches the entry now shown.
                newsHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        if (itemClickListener != null) {
                            itemClickListener.onClick(v);
                            return;
                        }
                        int isHideCount = hideBidding? 0 : 1;
                        // Unlike the goods tiles, both 3 and 51 go to the auction route here. The
                        // item id is turned into a string for the router.
                        if(itemType == 3 || itemType == 51){
                            WWDZRouterJump.toAuctionDetail(context, String.valueOf(itemListBean.getItemId()), false,isHideCount, sourcePage, null);
                        }else {
                            WWDZRouterJump.toGoodsDetail(context, String.valueOf(itemListBean.getItemId()), false, isHideCount, sourcePage, null);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) { // more
            View inflate = LayoutInflater.from(context).inflate(R.layout.home_follow_shop_goods_item_more, parent, false);
            return new MoreViewHolder(inflate);
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_follow_shop_news_item_child, parent, false);
        return new NewsViewHolder(inflate);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Registers with the tracker before the base call and unregisters on detach, so tracking
        // follows the adapter's attachment to a list.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    private class MoreViewHolder extends RecyclerView.ViewHolder {

        private final ImageView moreImage;

        MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            moreImage = itemView.findViewById(R.id.iv_more);
            // The cast requires iv_more to sit directly inside a FrameLayout in the more layout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) moreImage.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            moreImage.setLayoutParams(layoutParams);
        }

    }

    private class NewsViewHolder extends RecyclerView.ViewHolder {

        private final ImageView coverImage;
        private final TextView titleText;
        private final TextView statusText;
        private final TextView priceText;
        private final FrameLayout itemContainer;

        NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_news_cover);
            titleText = itemView.findViewById(R.id.tv_news_title);
            statusText = itemView.findViewById(R.id.tv_news_status);
            priceText = itemView.findViewById(R.id.tv_news_price);
            itemContainer = itemView.findViewById(R.id.fl_news_container);
            // One params object is taken from the container, resized to a square and applied to
            // the cover as well, so the container and the cover share the same instance and size.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemContainer.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            coverImage.setLayoutParams(layoutParams);
        }

    }

}
