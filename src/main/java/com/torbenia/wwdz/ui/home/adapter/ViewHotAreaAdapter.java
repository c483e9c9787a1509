/*
 * Binds GoodsDetailModel items into square tiles about a third of the screen wide, inside a
 * CustomArrayAdapter. The base class calls createViewHolder and bindViewHolder, which cast and
 * forward to createHolder and bindItem. bindItem looks up each child view through MyViewHolder,
 * sizes and loads the image with options built once in the constructor, and sets price, play,
 * auction and earning markers. Tapping a tile opens the auction screen for type 3 and the goods
 * detail otherwise.
 */
package com.torbenia.wwdz.ui.home.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.MyViewHolder;

public class ViewHotAreaAdapter extends CustomArrayAdapter {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private RequestOptions imageOptions;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object itemObj, int position) {
        // The casts require every list item to be a GoodsDetailModel and every holder to come from
        // createHolder; anything else throws ClassCastException.
        bindItem((MyViewHolder) holder, (GoodsDetailModel) itemObj, position);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    /**
     * One third of the screen width minus 10dp, using integer division: for a 1080px screen at
     * density 3, 1080 / 3 = 360, minus 30 gives 330px. The result serves as both width and height.
     */
    private int getImageSize() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4610, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return (ScreenUtils2.getScreenWidth(this.context) / 3) - ScreenUtils2.dp2px(this.context, 10.0f);
    }

    public ViewHotAreaAdapter(Context context) {
        super(R.layout.item_hot_area_layout);
        this.context = context;
        // getImageSize reads this.context, so context must be assigned before these options are
        // built. The options receive the tile size twice, as width and height, plus a 2dp pixel
        // value.
        this.imageOptions = ImageOptions.create(context, R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error, new int[]{getImageSize(), getImageSize()}, ScreenUtils2.dp2px(2.0f)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();
    }

    public MyViewHolder createHolder(ViewGroup parent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent}, this, patchRedirect, false, 4611, new Class[]{ViewGroup.class}, MyViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (MyViewHolder) patchProxyResult.result;
        }
        return new MyViewHolder(parent);
    }

    public void bindItem(MyViewHolder holder, GoodsDetailModel model, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, model, new Integer(position)}, this, patchRedirect, false, 4612, new Class[]{MyViewHolder.class, GoodsDetailModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            RelativeLayout main = (RelativeLayout) holder.findViewById(R.id.rl_hot_scale);
            ImageView image = holder.findViewById(R.id.iv_hot_item);
            ImageView actionImg = holder.findViewById(R.id.iv_auction_icon);
            ImageView play = holder.findViewById(R.id.iv_search_result_play);
            SearchEarnPrice earnPrice = (SearchEarnPrice) holder.findViewById(R.id.sep_area_price);
            ViewGroup.LayoutParams imageParams = image.getLayoutParams();
            // The size is applied on every bind so recycled tiles always match the current screen
            // width.
            imageParams.width = getImageSize();
            imageParams.height = getImageSize();
            image.setLayoutParams(imageParams);
            ImageLoader.getInstance().load(image.getContext(), model.getImage() + "?imageView2/1/w/400/h/400", image, this.imageOptions);
            holder.bindText(R.id.tv_title, model.getTitle());
            holder.bindText(R.id.tv_price, model.getSalePrice());
            if (!TextUtils.isEmpty(model.getVideo())) {
                play.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space reserved, so a tile without a video keeps the
                // same layout as one with it; the earning and auction views below use INVISIBLE
                // the same way.
                play.setVisibility(View.INVISIBLE);
            }
            // Unlike the search card, only auctions (type 3) show the commission rate here. Types
            // 0 and 2 show buy-earn money, and every other case hides the view.
            if (AccountUtil.getInstance().isSeniorPlayer() && !TextUtils.isEmpty(String.valueOf(model.getType()))) {
                if (model.getType() == 3) {
                    if (!TextUtils.isEmpty(model.getCommissionRate())) {
                        earnPrice.setPrice(model.getCommissionRate());
                        earnPrice.setBuyEarn(false);
                        earnPrice.setVisibility(View.VISIBLE);
                    } else {
                        earnPrice.setVisibility(View.INVISIBLE);
                    }
                } else if (model.getType() == 0 || model.getType() == 2) {
                    if (!TextUtils.isEmpty(model.getBuyEarnMoney())) {
                        earnPrice.setPrice(model.getBuyEarnMoney());
                        earnPrice.setVisibility(View.VISIBLE);
                        earnPrice.setBuyEarn(true);
                    } else {
                        earnPrice.setVisibility(View.INVISIBLE);
                    }
                } else {
                    earnPrice.setVisibility(View.INVISIBLE);
                }
            } else {
                earnPrice.setVisibility(View.INVISIBLE);
            }
            if (model.getType() == 3) {
                actionImg.setVisibility(View.VISIBLE);
            } else {
                actionImg.setVisibility(View.INVISIBLE);
            }
            // The lambda captures this item's model and root view; a new one replaces the old
            // listener on each bind.
            main.setOnClickListener(view -> openDetail(model, main, view));
        }
    }

    /**
     * Static, so the proxy call passes null in place of this and true as its static flag. The
     * context comes from the tapped tile's root layout.
     */
    private static void openDetail(GoodsDetailModel model, RelativeLayout main, View view) {
        if (!PatchProxy.proxy(new Object[]{model, main, view}, null, patchRedirect, true, 4613, new Class[]{GoodsDetailModel.class, RelativeLayout.class, View.class}, Void.TYPE).isSupported) {
            if (model.getType() == 3) {
                BusinessRouter.openAuctionDetail(main.getContext(), String.valueOf(model.getItemId()), 1, null, model.getmTraceQRQMBean());
            } else {
                BusinessRouter.openGoodsDetail(main.getContext(), String.valueOf(model.getItemId()), false, 1, null, model.getmTraceQRQMBean());
            }
        }
    }
}
