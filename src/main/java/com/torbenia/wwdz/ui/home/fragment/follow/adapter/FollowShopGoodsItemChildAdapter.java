/*
 * Binds goods entries into small tiles inside a followed-shop row. Each tile shows a blurred cover
 * loaded through the hosting fragment, a status label for types 3 and 51, and the sale price
 * behind a yuan sign. Tapping a tile opens the auction detail route for type 3 and the goods
 * detail route for other types, passing the source page and a flag derived from hideBidding. Both
 * values live on the adapter and the click listener reads them at tap time, so setters called
 * after binding still take effect.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowShopGoodsDto;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;

public class FollowShopGoodsItemChildAdapter extends BaseRecyclerArrayAdapter<FollowShopGoodsDto.GoodsItem> {

    /**
     * Passed to the image loader as the request source for every tile.
     */
    private final Fragment fragment;
    private boolean hideBidding;
    private String sourcePage;

    public FollowShopGoodsItemChildAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsItemViewHolder(parent);
    }

    public void setHideBidding(boolean hideBidding) {
        this.hideBidding = hideBidding;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    private class GoodsItemViewHolder extends BaseRViewHolder<FollowShopGoodsDto.GoodsItem> {

        private final ViewGroup container;
        private final ImageView image;
        private final TextView statusText;
        private final TextView priceText;

        GoodsItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.home_follow_shop_goods_item_child);
            container = $(R.id.fl_container);
            image = $(R.id.iv_image);
            statusText = $(R.id.tv_status);
            priceText = $(R.id.tv_price);
            // Set once per holder rather than in setData, because the holder is reused across
            // items.
            priceText.setTypeface(ViewUtil.getDinProMediumTypeface());
        }

        @Override
        public void setData(FollowShopGoodsDto.GoodsItem item) {
            super.setData(item);
            // Any exception while binding is printed and the rest of the binding for this item is
            // skipped, leaving those views as the previous item left them.
            try {
                ImageLoader.RequestBuilder imageBuilder = ImageLoader.RequestBuilder.fromFragmentUrl(fragment, item.getImage());
                imageBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                imageBuilder.setSkipMemoryCache(true);
                ImageLoader.load(imageBuilder.build(), image);
                // Types 3 and 51 both get the status label; every other type clears it so a
                // recycled tile does not keep it.
                if (item.getType() == 3 || item.getType() == 51) {
                    statusText.setText("当前");
                } else {
                    statusText.setText("");
                }
                priceText.setText("¥" + item.getSalePrice());
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // Without a source page the tap is ignored, so a row whose setSourcePage
                        // was never called cannot be opened.
                        if (TextUtils.isEmpty(sourcePage)) {
                            return;
                        }
                        // Only type 3 goes to the auction route; type 51 shares the label above
                        // but opens the goods detail route. The fourth argument is 0 when bidding
                        // is hidden and 1 otherwise.
                        if (item.getType() == 3){ //如果是拍卖类型，跳转拍卖详情
                            WWDZRouterJump.toAuctionDetail(getContext(), item.getItemId(),false, hideBidding ? 0 : 1, sourcePage,null);
                        }else {
                            WWDZRouterJump.toGoodsDetail(getContext(), item.getItemId(),false, hideBidding ? 0 : 1, sourcePage, null);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
