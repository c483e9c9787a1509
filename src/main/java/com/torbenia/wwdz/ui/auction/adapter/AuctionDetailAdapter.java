/*
 * Lists item results as cards showing an image, title, price, an optional earning badge, and video
 * and auction icons; tapping a card opens the item detail route. The adapter builds a single kind
 * of holder. Each ResultViewHolder.setData call sets the visibility of every optional view again,
 * so a recycled holder never keeps the previous item's state. The source name and position sent to
 * the detail route are static fields, so setSource on any instance changes what every holder
 * sends, and the values used are the ones current at tap time.
 */
package com.torbenia.wwdz.ui.auction.adapter;

import android.content.Context;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.items.ItemInfo;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class AuctionDetailAdapter extends RecyclerArrayAdapter<ItemInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so shared by all adapters and holders; written by setSource and read on each tap.
     */
    private static int sourcePosition;
    private static String source;

    static class ResultViewHolder extends BaseViewHolder<ItemInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView auctionIcon;
        private CardView container;
        private SearchEarnPrice earnPrice;
        /**
         * Built once per holder: resource-level disk caching, placeholder and error images, no
         * animation, and centre crop.
         */
        private com.bumptech.glide.request.RequestOptions imageOptions;
        private ImageView image;
        private ImageView playIcon;
        private TextView price;
        private TextView title;

        ResultViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_search_result);
            this.imageOptions = ImageOptions.create(parent.getContext()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.ic_load_list_placeholder).error(R.mipmap.ic_load_list_error).dontAnimate().centerCrop();
            this.container = (CardView) $(R.id.cl_search_result);
            this.image = (ImageView) $(R.id.iv_search_result_image);
            this.playIcon = (ImageView) $(R.id.iv_search_result_play);
            this.title = (TextView) $(R.id.tv_search_result_title);
            this.price = (TextView) $(R.id.tv_search_result_price);
            this.earnPrice = (SearchEarnPrice) $(R.id.sep_search_result_price);
            this.auctionIcon = (ImageView) $(R.id.iv_auction_icon);
        }

        @Override
        public void setData(ItemInfo obj) {
            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1433, new Class[]{ItemInfo.class}, Void.TYPE).isSupported) {
                // The height is recomputed on every bind; for example, on a 1080-pixel-wide screen
                // where dp2px returns 24 for 8 dp, the height is 540 − 24 = 516 pixels.
                ViewGroup.LayoutParams layoutParams = this.image.getLayoutParams();
                // square image: half the screen width minus the spacing
                layoutParams.height = (int) (double) (ScreenUtils2.getScreenWidth(this.image.getContext()) / 2 - ScreenUtils2.dp2px(this.image.getContext(), 8.0f));
                this.image.setLayoutParams(layoutParams);
                // A fixed query suffix is appended to the image address before loading.
                ImageLoader.getInstance().loadImage(this.image.getContext(), obj.getImage() + "?imageView2/1/w/400/h/400", this.image, this.imageOptions);
                this.title.setText(obj.getTitle());
                // This is the default price text; type 3 items may overwrite it below.
                this.price.setText(DensityUtil.formatPrice(getContext(), obj.getSalePrice()));
                // Earning badges appear only for senior players; every other case hides the badge.
                if (AccountUtil.getInstance().isSeniorPlayer() && !TextUtils.isEmpty(String.valueOf(obj.getType()))) {
                    // Types 0 and 2 show the buy-earn amount, and the badge is hidden when that
                    // amount is empty.
                    if (obj.getType() == 0 || obj.getType() == 2) {
                        if (TextUtils.isEmpty(obj.getBuyEarnMoney())) {
                            this.earnPrice.setVisibility(View.GONE);
                        } else {
                            this.earnPrice.setPrice(obj.getBuyEarnMoney());
                            this.earnPrice.setVisibility(View.VISIBLE);
                            this.earnPrice.setBuyEarn(true);
                        }
                    } else if (obj.getType() == 3) {
                        if (TextUtils.isEmpty(obj.getCommissionRate())) {
                            this.earnPrice.setVisibility(View.GONE);
                        } else {
                            this.earnPrice.setPrice(obj.getCommissionRate());
                            this.earnPrice.setBuyEarn(false);
                            this.earnPrice.setVisibility(View.VISIBLE);
                        }
                        this.price.setText(DensityUtil.formatAuctionPrice(getContext(), obj.getStartPrice(), obj.getSalePrice()));
                    } else {
                        this.earnPrice.setVisibility(View.GONE);
                    }
                } else {
                    this.earnPrice.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(obj.getVideo())) {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout.
                    this.playIcon.setVisibility(View.INVISIBLE);
                } else {
                    this.playIcon.setVisibility(View.VISIBLE);
                }
                // The auction icon depends only on type 3, not on the player level.
                if (TextUtils.isEmpty(String.valueOf(obj.getType())) || obj.getType() != 3) {
                    this.auctionIcon.setVisibility(View.INVISIBLE);
                } else {
                    this.auctionIcon.setVisibility(View.VISIBLE);
                }
                // Rebinding replaces the listener, so a tap always navigates to the item most
                // recently bound to this holder.
                this.container.setOnClickListener(view -> navigateToItem(obj, view));
            }
        }

        private void navigateToItem(ItemInfo info, View view) {
            if (!PatchProxy.proxy(new Object[]{info, view}, this, changeQuickRedirect, false, 1434, new Class[]{ItemInfo.class, View.class}, Void.TYPE).isSupported) {
                // Reads the static source fields at tap time, not at bind time.
                BusinessRouter.toItemDetail(getContext(), String.valueOf(info.getItemId()), AuctionDetailAdapter.sourcePosition, AuctionDetailAdapter.source);
            }
        }
    }

    public AuctionDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Writes to static fields, so the latest call on any instance wins.
     */
    public void setSource(String source, int searchPosition) {
        sourcePosition = searchPosition;
        AuctionDetailAdapter.source = source;
    }

    public AuctionDetailAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        // Passes the load-more listener on to the base adapter.
        super(context, listener);
    }

    /**
     * viewType is ignored; every row uses ResultViewHolder unless a patch returns another holder.
     */
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1431, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        return new ResultViewHolder(parent);
    }
}
