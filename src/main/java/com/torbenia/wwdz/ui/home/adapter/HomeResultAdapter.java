/*
 * Shows goods, banners and live rooms as square-image cards in a RecyclerView, one
 * SearchResultViewHolder per item. When attached to a GridLayoutManager, the adapter installs a
 * span lookup that can give the first cell a full row. setData resets each widget of a possibly
 * recycled card from the GoodsDetailModel: it sets the image size, banner or goods layout, price,
 * auction and earn badges, and live-room overlays. It then wires a click that routes the item
 * through openGoodsDetail. Before running its body, each method hands its call to PatchProxy and
 * returns that result instead when isSupported is true.
 */
package com.torbenia.wwdz.ui.home.adapter;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.CommonUtil;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

@Deprecated
public class HomeResultAdapter extends RecyclerArrayAdapter<GoodsDetailModel> {

    /**
     * Passed to the PatchProxy calls in the adapter's own methods; the span lookup and the view
     * holder each carry their own field of this name.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read only by isFullSpanPosition; when true, the item at position 0 fills a whole grid row.
     */
    private boolean firstItemFullSpan;
    /**
     * Shared request options handed to every ImageLoader.load call made by the view holders.
     */
    private com.bumptech.glide.request.RequestOptions glideOptions;

    protected HomeResultAdapter() {
        super(null);
    }

    /**
     * The span lookup is taken from whatever layout manager is set at attach time, so the
     * GridLayoutManager must be on the RecyclerView before this adapter is attached; any other
     * manager type keeps its default spans.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // A patched result skips the super call as well as the span setup.
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, patchRedirect, false, 4590, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public int getSpanSize(int position) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 4592, new Class[]{Integer.TYPE}, Integer.TYPE);
                    if (proxy.isSupported) {
                        return ((Integer) proxy.result).intValue();
                    }
                    // Position 0 takes gridLayoutManager.getSpanCount() spans when firstItemFullSpan is set.
                    // Every other position takes one span.
                    return HomeResultAdapter.this.isFullSpanPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Every view type gets the same holder, so the adapter never distinguishes item layouts by
     * type.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, patchRedirect, false, 4591, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        return proxy.isSupported ? (BaseViewHolder) proxy.result : new SearchResultViewHolder(viewGroup);
    }

    /**
     * True only for index 0 and only while firstItemFullSpan is set; every other index is a normal
     * one-span cell.
     */
    private boolean isFullSpanPosition(int position) {
        return this.firstItemFullSpan && position == 0;
    }

    /**
     * The $ lookups in the field initializers run after the super constructor has inflated the
     * item layout, so each field finds its view inside this card.
     */
    class SearchResultViewHolder extends BaseViewHolder<GoodsDetailModel> {
        public static ChangeQuickRedirect patchRedirect;
        private ImageView auctionIcon = ((ImageView) $(R.id.iv_auction_icon));
        private ConstraintLayout contentLayout = ((ConstraintLayout) $(R.id.cl_search_result));
        private SearchEarnPrice earnPriceView = ((SearchEarnPrice) $(R.id.sep_search_result_price));
        private TextView liveBottomText = ((TextView) $(R.id.live_bottom_txt));
        private RelativeLayout liveBottomView = ((RelativeLayout) $(R.id.live_bottom_view));
        private ImageView livingGifImage = ((ImageView) $(R.id.iv_living_gif));
        private LinearLayout livingIconLayout = ((LinearLayout) $(R.id.iv_living_icon));
        private TextView livePreIcon = ((TextView) $(R.id.live_pre_icon));
        private RelativeLayout parentLayout = ((RelativeLayout) $(R.id.rl_parent));
        private ImageView playIcon = ((ImageView) $(R.id.iv_search_result_play));
        private TextView priceText = ((TextView) $(R.id.tv_search_result_price));
        private ImageView resultImage = ((ImageView) $(R.id.iv_search_result_image));
        private TextView titleText = ((TextView) $(R.id.tv_search_result_title));
        private ImageView topImage = ((ImageView) $(R.id.iv_top));
        private TextView watchNumText = ((TextView) $(R.id.look_person_num));

        SearchResultViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.module_recycle_item_search_result);
        }

        /**
         * Routing is tried in a fixed order: live items by itemType, then banners by jump URL,
         * then auctions by type, and plain goods last. For example, itemType 0 with an empty jump
         * URL and type 3 opens the auction detail for String.valueOf(itemId). A live item whose
         * liveing flag is neither 1 nor 2 opens nothing.
         */
        private void openGoodsDetail(GoodsDetailModel goodsDetailModel, View view) {
            if (PatchProxy.proxy(new Object[]{goodsDetailModel, view}, this, patchRedirect, false, 4594, new Class[]{GoodsDetailModel.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            // This context comes from the content view, while the live-now branch below uses the
            // holder's getContext().
            Context context = this.contentLayout.getContext();
            if (goodsDetailModel.getItemType() == 1) {  // 直播！
                if (goodsDetailModel.getLiveingFlag() == 1) {
                    CommonUtil.openLiveRoom(getContext(), goodsDetailModel.getRoomId());
                } else if (goodsDetailModel.getLiveingFlag() == 2) {
                    BusinessRouter.openLiveRoom(context, goodsDetailModel.getRoomId(), 9002);
                }
            } else if (!TextUtils.isEmpty(goodsDetailModel.getJumpUrl())) {
                SchemeUtil.jumpByBanner(context, goodsDetailModel.getBannerModel());
            } else if (!TextUtils.isEmpty(String.valueOf(goodsDetailModel.getType())) && goodsDetailModel.getType() == 3) {
                BusinessRouter.openAuctionDetail(context, String.valueOf(goodsDetailModel.getItemId()), 1, null, goodsDetailModel.getmTraceQRQMBean());

            } else {
                BusinessRouter.openGoodsDetail(context, String.valueOf(goodsDetailModel.getItemId()), false, 1, null, goodsDetailModel.getmTraceQRQMBean());
            }
        }

        /**
         * The badge and price blocks first set a default state for every item, and the live-room
         * block near the end then overrides auctionIcon, priceText and earnPriceView. Moving the
         * live block earlier would let those defaults undo it. Every widget is set on both sides
         * of each branch because a recycled card keeps whatever the previous item left visible.
         */
        @Override
        public void setData(final GoodsDetailModel goodsDetailModel) {
            if (PatchProxy.proxy(new Object[]{goodsDetailModel}, this, patchRedirect, false, 4593, new Class[]{GoodsDetailModel.class}, Void.TYPE).isSupported) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = this.topImage.getLayoutParams();  // 图片宽高比！
            ViewGroup.LayoutParams layoutParams2 = this.resultImage.getLayoutParams();
            // Screen width is halved with integer division before the 8dp margin is subtracted:
            // 1080px at density 3 gives 540 − 24 = 516px. Both images get this value as their
            // height.
            int width = (int) ((((double) (ScreenUtils2.getScreenWidth(this.resultImage.getContext()) / 2)) - ScreenUtils2.dp2px(this.resultImage.getContext(), 8.0f)) + 0.0d);
            layoutParams2.height = width;
            layoutParams.height = width;
            this.resultImage.setLayoutParams(layoutParams2);
            this.topImage.setLayoutParams(layoutParams);
            // A non-empty jump URL marks a banner card, which shows only the top image and hides
            // the whole goods layout.
            if (!TextUtils.isEmpty(goodsDetailModel.getJumpUrl())) {
                this.parentLayout.setVisibility(View.GONE);
                this.topImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(this.topImage.getContext(), goodsDetailModel.getImage() + "?imageView2/1/w/400/h/400", this.topImage, HomeResultAdapter.this.glideOptions);
            } else {
                this.parentLayout.setVisibility(View.VISIBLE);
                this.topImage.setVisibility(View.GONE);
            }
            // String + binds tighter than ?:, so the resize suffix is added only to getImage();
            // live items load getRoomImg() unchanged.
            ImageLoader.getInstance().load(this.resultImage.getContext(), goodsDetailModel.getItemType() == 1 ? goodsDetailModel.getRoomImg() : goodsDetailModel.getImage() + "?imageView2/1/w/400/h/400", this.resultImage, HomeResultAdapter.this.glideOptions);
            this.titleText.setText(goodsDetailModel.getTitle());
            if (!TextUtils.isEmpty(goodsDetailModel.getVideo())) {
                this.playIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // between cards with and without video.
                this.playIcon.setVisibility(View.INVISIBLE);
            }
            // Forced visible here because the live branch of an earlier bind may have hidden it.
            this.priceText.setVisibility(View.VISIBLE);
            this.priceText.setText(DensityUtil.formatPrice(getContext(), goodsDetailModel.getSalePrice()));
            // For type 3 the sale-price text just set is replaced by formatAuctionPrice of the
            // start and sale prices, and the auction icon is shown.
            if (goodsDetailModel.getType() == 3) {
                this.priceText.setText(DensityUtil.formatAuctionPrice(getContext(), goodsDetailModel.getStartPrice(), goodsDetailModel.getSalePrice()));
                this.auctionIcon.setVisibility(View.VISIBLE);
            } else {
                this.auctionIcon.setVisibility(View.INVISIBLE);
            }
            // The earn view shows only for senior players. Types 0 and 2 show buyEarnMoney with
            // setBuyEarn(true), and type 3 shows commissionRate with setBuyEarn(false). Any other
            // type, or an empty value, leaves the view invisible.
            if (AccountUtil.getInstance().isSeniorPlayer()) {
                if (goodsDetailModel.getType() == 0 || goodsDetailModel.getType() == 2) {
                    if (!TextUtils.isEmpty(goodsDetailModel.getBuyEarnMoney())) {
                        this.earnPriceView.setPrice(goodsDetailModel.getBuyEarnMoney());
                        this.earnPriceView.setVisibility(View.VISIBLE);
                        this.earnPriceView.setBuyEarn(true);
                    } else {
                        this.earnPriceView.setVisibility(View.INVISIBLE);
                    }
                } else  /* 拍卖 */ if (goodsDetailModel.getType() == 3) {
                    if (!TextUtils.isEmpty(goodsDetailModel.getCommissionRate())) {
                        this.earnPriceView.setPrice(goodsDetailModel.getCommissionRate());
                        this.earnPriceView.setBuyEarn(false);
                        this.earnPriceView.setVisibility(View.VISIBLE);
                    } else {
                        this.earnPriceView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    this.earnPriceView.setVisibility(View.INVISIBLE);
                }
            }  else {
                this.earnPriceView.setVisibility(View.INVISIBLE);
            }
            // Live cards hide the auction icon and price and show the bottom bar. Flag 1 shows the
            // playing badge, the watch count and the animated drawable; flag 2 shows the preview
            // badge and the follower count. Any other flag hides the whole bar again.
            if (goodsDetailModel.getItemType() == 1) {
                this.auctionIcon.setVisibility(View.INVISIBLE);
                this.liveBottomView.setVisibility(View.VISIBLE);
                this.watchNumText.setVisibility(View.VISIBLE);
                this.priceText.setVisibility(View.INVISIBLE);
                if (goodsDetailModel.getLiveingFlag() == 1) {
                    this.livePreIcon.setVisibility(View.GONE);
                    this.livingIconLayout.setVisibility(View.VISIBLE);
                    this.liveBottomText.setText("立即观看");
                    this.watchNumText.setText(goodsDetailModel.getWatchNum() + "人观看");
                    ImageLoader.getInstance().loadResource(getContext(), R.drawable.home_item_live_gif, this.livingGifImage);
                } else if (goodsDetailModel.getLiveingFlag() == 2) {
                    this.livePreIcon.setVisibility(View.VISIBLE);
                    this.livingIconLayout.setVisibility(View.GONE);
                    this.liveBottomText.setText("开播提醒");
                    this.watchNumText.setText(goodsDetailModel.getViewNumbers() + "人关注");
                } else {
                    this.liveBottomView.setVisibility(View.GONE);
                    this.watchNumText.setVisibility(View.GONE);
                    this.livePreIcon.setVisibility(View.GONE);
                    this.livingIconLayout.setVisibility(View.GONE);
                }
                // Overwrites the goods title set earlier with the room name.
                this.titleText.setText(goodsDetailModel.getRoomName());
                // For live items the earn view is decided again from the commission rate alone,
                // replacing whatever the type-based block chose.
                if (AccountUtil.getInstance().isSeniorPlayer() && !TextUtils.isEmpty(goodsDetailModel.getCommissionRate())) {
                    this.earnPriceView.setPrice(goodsDetailModel.getCommissionRate());
                    this.earnPriceView.setBuyEarn(false);
                    this.earnPriceView.setVisibility(View.VISIBLE);
                } else {
                    this.earnPriceView.setVisibility(View.INVISIBLE);
                }
            } else {
                // Clears every live widget so a card recycled from a live item shows no stale
                // overlay.
                this.liveBottomView.setVisibility(View.GONE);
                this.watchNumText.setVisibility(View.GONE);
                this.livePreIcon.setVisibility(View.GONE);
                this.livingIconLayout.setVisibility(View.GONE);
            }
            // A new listener is attached on each bind and captures this bind's model, so a
            // recycled card opens its current item rather than an earlier one.
            this.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchResultViewHolder.this.openGoodsDetail(goodsDetailModel, view);
                }
            });
        }
    }
}
