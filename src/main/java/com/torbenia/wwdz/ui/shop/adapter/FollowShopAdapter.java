/*
 * Shows the shops a user follows as a list of rows. Each row has the shop logo, name and
 * description, plus a nested three-column grid of that shop's goods. Binding a row builds a fresh
 * FollowShopGoodsAdapter for that shop and fills it with at most the first three goods. A tap on
 * the row opens the shop page through the business router. The more-listener is handed to the base
 * adapter.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.shop.model.FollowShopModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class FollowShopAdapter extends RecyclerArrayAdapter<FollowShopModel> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept so that nested goods adapters can be created while binding.
     */
    private Context context;
    private RequestOptions imageOptions;

    public FollowShopAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);

        this.context = context;
        // Logo load options: ImageOptions.create gets 2dp converted to pixels, with resource disk
        // caching and no animation.
        imageOptions = ImageOptions.create(ScreenUtils2.dp2px(2.0F)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect,
                false, 12175, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        return new FollowShopViewHolder(parent);
    }


    class FollowShopViewHolder extends BaseViewHolder<FollowShopModel> {


        public static ChangeQuickRedirect changeQuickRedirect;

        private RelativeLayout itemLayout;
        private ImageView headImage;
        private TextView nameView;
        private TextView descView;
        private RecyclerView goodsList;
        private FollowShopGoodsAdapter goodsAdapter;


        FollowShopViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_follow_shop);

            itemLayout = (RelativeLayout) $(R.id.rl_item_shop);
            headImage = (ImageView) $(R.id.iv_item_shop_head);
            nameView = (TextView) $(R.id.tv_item_shop_name);
            descView = (TextView) $(R.id.tv_item_shop_desc);
            goodsList = (RecyclerView) $(R.id.rv_item_shop_goods);
        }


        @Override
        public void setData(FollowShopModel firstData) {

            if (PatchProxy.proxy(new Object[]{firstData}, this, changeQuickRedirect, false, 12176, new Class[]{FollowShopModel.class},
                    Void.TYPE).isSupported) {
                return;
            }

            nameView.setText(firstData.getShopName());
            descView.setText(firstData.getDescription());

            ImageLoader.getInstance().load(headImage.getContext(), firstData.getLogo(), headImage, imageOptions);

            // The listener captures this bind's model, so a recycled row opens the shop it now
            // shows.
            itemLayout.setOnClickListener(v -> openShop(firstData, v));

            //添加商品数据
            if (firstData.getShopGoodsList() != null && firstData.getShopGoodsList().size() > 0) {
                //最多显示三个商品
                goodsAdapter = new FollowShopGoodsAdapter(context, firstData.getShopId());
                // A new adapter and layout manager are made on every bind, so goods from the
                // previous shop in a recycled row cannot remain. The three columns match the
                // three-item cap.
                goodsList.setLayoutManager(new GridLayoutManager(getContext(), 3));
                goodsList.setAdapter(goodsAdapter);
                // subList(0, 3) keeps the first three goods. A shop with 5 goods shows goods 0 to
                // 2, and a shop with 2 goods shows both.
                if (firstData.getShopGoodsList().size() > 3) {
                    goodsAdapter.addAll(firstData.getShopGoodsList().subList(0, 3));
                } else {
                    goodsAdapter.addAll(firstData.getShopGoodsList());
                }

            } else {
                // Clearing the adapter stops a recycled row from showing the previous shop's goods
                // when this shop has none. An empty or null goods list takes this branch.
                goodsList.setAdapter(null);
            }
        }


        private void openShop(FollowShopModel data, View v) {

            if (PatchProxy.proxy(new Object[]{data, v}, this, changeQuickRedirect, false, 12177, new Class[]{FollowShopModel.class,
                    View.class}, Void.TYPE).isSupported) {
                return;
            }

            // The second argument to getShopUrl is always 0 here.
            BusinessRouter.open(getContext(), AppConfig.getShopUrl(data.getShopId(), 0));
        }
    }

}
