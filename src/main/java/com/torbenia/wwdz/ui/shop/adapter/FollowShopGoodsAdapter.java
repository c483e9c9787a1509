/*
 * Renders one followed shop's goods as square tiles inside the grid of a followed-shop row. Each
 * bind sizes the image to a third of the screen width minus 10dp and loads it with a processing
 * query. It also shows the name and price, and uses the goods type and login state to decide
 * whether the auction icon and the earnings tag appear. A tap opens the item page, choosing the
 * router call by type and passing the shop id given at construction.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.ui.shop.model.FollowShopModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class FollowShopGoodsAdapter extends RecyclerArrayAdapter<FollowShopModel.FollowShopGoods> {


    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private RequestOptions imageOptions;
    /**
     * Shop that the goods belong to. It is forwarded on every item-page open.
     */
    private String shopId;

    /**
     * Gives the tile edge in pixels. On a 1080px-wide screen where 10dp is 30px, this is 1080 / 3
     * - 30 = 330. Integer division drops any remainder of the width.
     */
    private int getItemImageSize() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12178, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return ScreenUtils2.getScreenWidth(context) / 3 - ScreenUtils2.dp2px(context, 10.0F);

    }

    /**
     * Package-private. FollowShopAdapter creates one of these for each bound shop row.
     */
    FollowShopGoodsAdapter(Context context, String shopId) {
        super(context);

        this.context = context;
        this.shopId = shopId;
        imageOptions = ImageOptions.create(ScreenUtils2.dp2px(2.0F)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect,
                false, 12179, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        return new FollowShopGoodsViewHolder(parent);
    }


    class FollowShopGoodsViewHolder extends BaseViewHolder<FollowShopModel.FollowShopGoods> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private RelativeLayout itemLayout;
        private ImageView image;
        private TextView titleView;
        private TextView priceView;
        private SearchEarnPrice priceTag;
        private ImageView auctionIcon;

        FollowShopGoodsViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_follow_shop_goods);

            itemLayout = (RelativeLayout) $(R.id.rl_follow_shop_goods);
            image = (ImageView) $(R.id.iv_follow_shop_goods_image);
            titleView = (TextView) $(R.id.tv_follow_shop_goods_title);
            priceView = (TextView) $(R.id.tv_follow_shop_goods_price);
            priceTag = (SearchEarnPrice) $(R.id.sep_search_result_price);
            auctionIcon = (ImageView) $(R.id.iv_auction_icon);
        }


        @Override
        public void setData(FollowShopModel.FollowShopGoods goods) {

            if (PatchProxy.proxy(new Object[]{goods}, this, changeQuickRedirect, false, 12180, new Class[]{FollowShopModel.FollowShopGoods.class},
                    Void.TYPE).isSupported) {
                return;
            }

            // Width and height get the same value, so the tile is square whatever the layout
            // declares. This needs the image to already have layout params from the inflated
            // layout.
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = getItemImageSize();
            params.height = getItemImageSize();
            image.setLayoutParams(params);

            // The 400 processing query is appended to the goods image URL, and the shared options
            // are applied.
            ImageLoader.getInstance().load(context, goods.getGoodsImage() + "?imageView2/1/w/400/h/400", image, imageOptions);
            titleView.setText(goods.getGoodsName());
            priceView.setText(goods.getGoodsPrice());

            itemLayout.setOnClickListener(v -> openGoods(goods, v));

            // Type 3 shows auctionIcon here, uses the commission rate for the tag below, and uses
            // a different router call in openGoods.
            if (goods.getType() == 3) {
                auctionIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space in the layout, unlike GONE, so text positions
                // do not shift between tiles with and without the icon.
                auctionIcon.setVisibility(View.INVISIBLE);
            }

            // The tag can only appear for a logged-in user. Every other path through this block
            // hides it, which matters because holders are reused.
            if (AccountUtil.isLogin() && !TextUtils.isEmpty(String.valueOf(goods.getType()))) {

                // Types 0 and 2 show the buy-earn amount with setBuyEarn(true), and type 3 shows
                // the commission rate with setBuyEarn(false). Any other type hides the tag, and an
                // empty source string also hides it.
                if (goods.getType() == 0 || goods.getType() == 2) {

                    if (!TextUtils.isEmpty(goods.getBuyEarnMoney())) {
                        priceTag.setPrice(goods.getBuyEarnMoney());
                        priceTag.setVisibility(View.VISIBLE);
                        priceTag.setBuyEarn(true);
                    } else {
                        priceTag.setVisibility(View.GONE);
                    }
                } else if (goods.getType() == 3) {

                    if (!TextUtils.isEmpty(goods.getCommissionRate())) {
                        priceTag.setPrice(goods.getCommissionRate());
                        priceTag.setBuyEarn(false);
                        priceTag.setVisibility(View.VISIBLE);
                    } else {
                        priceTag.setVisibility(View.GONE);
                    }
                } else {
                    priceTag.setVisibility(View.GONE);
                }
            } else {
                priceTag.setVisibility(View.GONE);
            }
        }


        private void openGoods(FollowShopModel.FollowShopGoods goods, View v) {

            if (PatchProxy.proxy(new Object[]{goods, v}, this, changeQuickRedirect, false, 12181, new Class[]{FollowShopModel.FollowShopGoods.class,
                    View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Type 3 uses the openItem overload without the boolean argument, and other types pass
            // false there. Both calls pass 0, the adapter's shop id and the goods' trace bean.
            if (goods.getType() == 3) {
                BusinessRouter.openItem(getContext(), goods.getItemId(), 0, shopId, goods.getmTraceQRQMBean());
            } else {
                BusinessRouter.openItem(getContext(), goods.getItemId(), false, 0, shopId, goods.getmTraceQRQMBean());
            }
        }

    }
}
