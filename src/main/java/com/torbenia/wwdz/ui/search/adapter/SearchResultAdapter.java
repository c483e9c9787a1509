/*
 * Shows search results as cards, where each GoodsDetailModel is either a live-room item (itemType
 * 1) or a goods item, and a goods item can also be an advert when it has a jump URL. When the
 * adapter is attached to a grid, it gives the slot just past the data list the full row width and
 * every data row one span. Each card is filled by SearchResultViewHolder.setData from the item
 * type, the goods type, login state and tags. A card click is routed by openDetail to a live room,
 * a banner scheme, an auction page or a goods page. The mode set in the constructor decides
 * whether a shop id is passed on when detail pages open.
 */
package com.torbenia.wwdz.ui.search.adapter;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.CommonUtil;
import android.content.Context;
import android.graphics.Color;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.view.HomeLabelView;
import com.torbenia.wwdz.ui.live.view.LiveStateStyleView;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class SearchResultAdapter extends RecyclerArrayAdapter<GoodsDetailModel> {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The constructor's context; the holder loads images with each view's own context instead.
     */
    private Context context;
    /**
     * Mode 0 opens detail pages with the shop id and flag 0; any other value passes null and flag
     * 1.
     */
    int mode;
    /**
     * Built once and shared by all holders, so every main and advert image uses the same
     * placeholder, error image, cache rule and crop.
     */
    private RequestOptions placeholderOptions;
    /**
     * Card top margins are changed in setData only when this is false.
     */
    private boolean staggeredMode = true;

    public SearchResultAdapter(Context context2, int mode2, RecyclerArrayAdapter.OnMoreListener itemView) {
        super(context2, itemView);
        this.context = context2;
        this.mode = mode2;
        // The load-list placeholder is also used as the error image. The chain caches the
        // transformed resource on disk, turns off the fade and crops to the centre.
        this.placeholderOptions = ImageOptions.create(context2, R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().centerCrop();
    }

    /**
     * The span lookup is added only for a GridLayoutManager; a staggered or linear manager is left
     * as it is.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, redirectTarget, false, 11157, new Class[]{RecyclerView.class}, void.class).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup((GridLayoutManager.SpanSizeLookup) new GridLayoutManager.SpanSizeLookup() {
                public static ChangeQuickRedirect redirectTarget;

                @Override
                public int getSpanSize(int position) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, redirectTarget, false, 11161,
                            new Class[]{int.class}, int.class);
                    if (result.isSupported) {
                        return (Integer) result.result;
                    }
                    // The slot past the last data item gets gridLayoutManager.getSpanCount() spans; every
                    // data row gets one.
                    return isFullSpanPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Example: with 10 items, positions 0 to 9 take one span each and position 10, the slot right
     * after the data, takes the whole row.
     */
    private boolean isFullSpanPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, redirectTarget, false, 11158,
                new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // mObjects is the data list, so this counts data items only and not any header or footer
        // slots.
        return position == this.mObjects.size();
    }

    /**
     * Wraps getPosition so setData can find an item's index. If the same object appears twice, the
     * result is one of its indexes.
     */
    public int findPosition(GoodsDetailModel item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, redirectTarget, false, 11159,
                new Class[]{GoodsDetailModel.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getPosition(item);
    }

    /**
     * Every view type gets the same holder, which inflates its own layout from the parent.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, redirectTarget, false, 11160,
                new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        return new SearchResultViewHolder(parent);
    }

    /**
     * One card holder for goods, advert and live-room items; setData shows or hides sections,
     * since one card layout serves all three.
     */
    class SearchResultViewHolder extends BaseViewHolder<GoodsDetailModel> {
        public static ChangeQuickRedirect redirectTarget;
        /**
         * These views are looked up when fields are initialised, after the super constructor has
         * inflated the layout; the rest are looked up in the constructor body.
         */
        private ImageView advertImage = ((ImageView) $((int) R.id.iv_home_advert));
        private ImageView auctionIcon;
        private CardView cardView = ((CardView) $((int) R.id.cv_home_item));
        private ImageView cornerImage;
        private SearchEarnPrice commissionView;
        private ImageView image = ((ImageView) $((int) R.id.iv_home_image));
        private RelativeLayout goodsLayout;
        private HomeLabelView labelView;
        private TextView liveLabel = ((TextView) $((int) R.id.tv_home_live_label));
        private RelativeLayout liveLayout;
        private LiveStateStyleView liveStateView;
        private LinearLayout priceLayout;
        private TextView priceText = ((TextView) $((int) R.id.tv_home_price));
        private ImageView playIcon = ((ImageView) $((int) R.id.iv_home_play));
        private TextView titleText;

        /**
         * Inflates item_home_result_list into the parent before any view lookup runs.
         */
        SearchResultViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_result_list);
            this.cornerImage = (ImageView) $((int) R.id.iv_corner);
            this.titleText = (TextView) $((int) R.id.tv_home_title);
            this.priceLayout = (LinearLayout) $((int) R.id.ll_home_price);
            this.auctionIcon = (ImageView) $((int) R.id.iv_home_auction);
            this.commissionView = (SearchEarnPrice) $((int) R.id.v_commission);
            this.labelView = (HomeLabelView) $((int) R.id.hlv_home_label);
            this.liveLayout = (RelativeLayout) $((int) R.id.rl_home_live_layout);
            this.goodsLayout = (RelativeLayout) $((int) R.id.rl_home_goods);
            this.liveStateView = (LiveStateStyleView) $((int) R.id.lsv_live_state);
        }

        /**
         * Sizes the images, picks advert or goods content, then sets the title, price, commission,
         * tags or live state, and finally the click handler. Every branch sets each view's
         * visibility both ways, because recycled cards keep settings from the item they showed
         * before.
         */
        @Override
        public void setData(final GoodsDetailModel itemData) {
            if (PatchProxy.proxy(new Object[]{itemData}, this, SearchResultViewHolder.redirectTarget, false, 11162,
                    new Class[]{GoodsDetailModel.class}, void.class).isSupported) {
                return;
            }
            // The index is looked up in the data list, not taken from the holder, and is used only
            // for the top margin below.
            int itemPos = SearchResultAdapter.this.findPosition(itemData);
            if (!SearchResultAdapter.this.staggeredMode) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) this.cardView.getLayoutParams();
                // The first two items get no top margin, because they share the top row of a
                // two-column layout.
                if (itemPos == 0 || itemPos == 1) {
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.topMargin = (int) ScreenUtils2.dp2px(10.0f);
                }
                this.cardView.setLayoutParams(layoutParams);
            }
            ViewGroup.LayoutParams layoutParams2 = this.advertImage.getLayoutParams();
            ViewGroup.LayoutParams picParams = this.image.getLayoutParams();
            ViewGroup.LayoutParams cornerParams = this.cornerImage.getLayoutParams();
            // Example: on a 1080 px wide screen where 8 dp is 24 px, each square image is 540 - 24
            // = 516 px tall.
            int size = ScreenUtils2.getScreenWidth(this.image.getContext());
            int picSize = (int) (double) (size / 2 - ScreenUtils2.dp2px(this.image.getContext(), 8.0f));
            picParams.height = picSize;
            cornerParams.height = picSize;
            layoutParams2.height = picSize;
            this.image.setLayoutParams(picParams);
            this.cornerImage.setLayoutParams(cornerParams);
            this.advertImage.setLayoutParams(layoutParams2);
            // A jump URL marks the item as an advert: the goods block is hidden and the advert
            // image shown over it.
            if (!TextUtils.isEmpty(itemData.getJumpUrl())) {
                this.goodsLayout.setVisibility(View.GONE);
                this.advertImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(this.advertImage.getContext(), itemData.getImage() + "?imageView2/1/w/400/h/400", this.advertImage, SearchResultAdapter.this.placeholderOptions);
            } else {
                this.goodsLayout.setVisibility(View.VISIBLE);
                this.advertImage.setVisibility(View.GONE);
            }
            ImageLoader imageLoader = ImageLoader.getInstance();
            Context context = this.image.getContext();
            String imageUrl;
            // A live-room item shows its room image as given; other items use the goods image with
            // the size suffix added.
            if (itemData.getItemType() == 1) {
                imageUrl = itemData.getRoomImg();
            } else {
                imageUrl = itemData.getImage() + "?imageView2/1/w/400/h/400";
            }
            imageLoader.loadImage(context, imageUrl, this.image, SearchResultAdapter.this.placeholderOptions);
            // The corner badge is shown only on non-live items that have a hot image.
            if (itemData.getItemType() != 1) {
                if (!TextUtils.isEmpty(itemData.getHotImage())) {
                    this.cornerImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(this.cornerImage.getContext(), itemData.getHotImage(), this.cornerImage);
                } else {
                    this.cornerImage.setVisibility(View.GONE);
                }
            } else {
                this.cornerImage.setVisibility(View.GONE);
            }
            this.titleText.setText(itemData.getItemType() == 1 ? itemData.getRoomName() : itemData.getTitle());
            this.priceText.setVisibility(View.VISIBLE);
            this.priceText.setText(DensityUtil.formatPrice(getContext(), itemData.getSalePrice()));
            // Type 3 replaces the plain sale price just set with the start-and-sale auction format
            // and shows the auction icon.
            if (itemData.getType() == 3) {
                this.priceText.setText(DensityUtil.formatAuctionPrice(getContext(), itemData.getStartPrice(), itemData.getSalePrice()));
                this.auctionIcon.setVisibility(View.VISIBLE);
            } else {
                this.auctionIcon.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(itemData.getVideo())) {
                this.playIcon.setVisibility(View.VISIBLE);
            } else {
                this.playIcon.setVisibility(View.GONE);
            }
            // When logged in, a non-auction goods item of type 0 or 2 shows its buy-earn amount if
            // there is one, and other non-auction goods types hide the view. Auction and live
            // items show the commission rate instead, with setBuyEarn(false). When logged out,
            // nothing is shown and the price turns red instead of dark.
            if (AccountUtil.isLogin()) {
                if (itemData.getType() != 3 && itemData.getItemType() != 1) {
                    if (itemData.getType() == 0 || itemData.getType() == 2) {
                        if (!TextUtils.isEmpty(itemData.getBuyEarnMoney())) {
                            this.commissionView.setPrice(itemData.getBuyEarnMoney());
                            this.commissionView.setVisibility(View.VISIBLE);
                            this.commissionView.setBuyEarn(true);
                        } else {
                            this.commissionView.setVisibility(View.GONE);
                        }
                    } else {
                        this.commissionView.setVisibility(View.GONE);
                    }
                } else if (!TextUtils.isEmpty(itemData.getCommissionRate())) {
                    this.commissionView.setPrice(itemData.getCommissionRate());
                    this.commissionView.setVisibility(View.VISIBLE);
                    this.commissionView.setBuyEarn(false);
                } else {
                    this.commissionView.setVisibility(View.GONE);
                }
                this.priceText.setTextColor(Color.parseColor("#FF1E1E1E"));
            } else {
                this.commissionView.setVisibility(View.GONE);
                this.priceText.setTextColor(Color.parseColor("#FFEA3131"));
            }
            // A live item swaps the price row for the live block and uses its first tag as the
            // live label, while a goods item hides the live views and shows all tags in the label
            // view.
            if (itemData.getItemType() == 1) {
                this.priceLayout.setVisibility(View.GONE);
                this.liveLayout.setVisibility(View.VISIBLE);
                if (itemData.getTags() == null || itemData.getTags().size() <= 0 || TextUtils.isEmpty((CharSequence) itemData.getTags().get(0))) {
                    this.liveLabel.setVisibility(View.GONE);
                } else {
                    this.liveLabel.setText((CharSequence) itemData.getTags().get(0));
                    this.liveLabel.setVisibility(View.VISIBLE);
                    this.labelView.setData(itemData.getTags());
                }
                this.labelView.setVisibility(View.GONE);
                this.liveStateView.setVisibility(View.VISIBLE);
                LiveStateStyleView liveStateStyleView = this.liveStateView;
                int liveingFlag = itemData.getLiveingFlag();
                int viewNumbers = itemData.getViewNumbers();
                int watchNum = itemData.getWatchNum();
                // The live flag and both counts are passed straight to the state view.
                liveStateStyleView.updateStatus(liveingFlag, viewNumbers, watchNum, false);
            } else {
                this.priceLayout.setVisibility(View.VISIBLE);
                this.liveLayout.setVisibility(View.GONE);
                this.liveLabel.setVisibility(View.GONE);
                if (itemData.getTags() == null || itemData.getTags().size() <= 0) {
                    this.labelView.setVisibility(View.GONE);
                } else {
                    this.labelView.setVisibility(View.VISIBLE);
                    this.labelView.setData(itemData.getTags());
                }
                this.liveStateView.setVisibility(View.GONE);
            }
            // Runs for every item, including goods items whose label was just hidden.
            alignLiveLabel(AccountUtil.isLogin(), this.liveLabel);
            SearchResultViewHolder holder = this;
            // The lambda captures this bind's itemData, so a reused card opens the item it shows
            // now.
            this.cardView.setOnClickListener(view -> holder.openDetail(itemData, view));
        }

        /**
         * Live items open by liveingFlag: 1 opens the live room, 2 opens the room through
         * BusinessRouter with 9002, and any other flag does nothing. A non-live item with a jump
         * URL goes through its banner model; otherwise type 3 opens the auction page and the rest
         * open the goods page. In both cases the item id is passed as a string along with the
         * trace bean.
         */
        private void openDetail(GoodsDetailModel itemData, View v) {
            if (PatchProxy.proxy(new Object[]{itemData, v}, this, SearchResultViewHolder.redirectTarget, false, 11164,
                    new Class[]{GoodsDetailModel.class, View.class}, void.class).isSupported) {
                return;
            }
            Context context = this.cardView.getContext();
            if (itemData.getItemType() == 1) {
                if (itemData.getLiveingFlag() == 1) {
                    CommonUtil.openLiveRoom(context, itemData.getRoomId());
                } else if (itemData.getLiveingFlag() == 2) {
                    BusinessRouter.openRoom(context, itemData.getRoomId(), 9002);
                }
                return;
            }
            if (!TextUtils.isEmpty(itemData.getJumpUrl())) {
                SchemeUtil.jumpByBanner(context, itemData.getBannerModel());
            } else if (!TextUtils.isEmpty(String.valueOf(itemData.getType())) && itemData.getType() == 3) {
                if (SearchResultAdapter.this.mode == 0) {
                    BusinessRouter.openAuctionDetail(context, String.valueOf(itemData.getItemId()), 0, itemData.getShopId(), itemData.getmTraceQRQMBean());
                } else {
                    BusinessRouter.openAuctionDetail(context, String.valueOf(itemData.getItemId()), 1, null, itemData.getmTraceQRQMBean());
                }
            } else if (SearchResultAdapter.this.mode == 0) {
                BusinessRouter.openGoodsDetail(context, String.valueOf(itemData.getItemId()), false, 0, itemData.getShopId(), itemData.getmTraceQRQMBean());
            } else {
                BusinessRouter.openGoodsDetail(context, String.valueOf(itemData.getItemId()), false, 1, null, itemData.getmTraceQRQMBean());
            }
        }

        /**
         * Logged in, the label gets a 5 dp right margin plus rules 11 and 15; logged out, it is
         * centred with no margins.
         */
        private void alignLiveLabel(boolean isLogin, TextView liveLabel2) {
            if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0), liveLabel2}, this, redirectTarget, false, 11163,
                    new Class[]{boolean.class, TextView.class}, void.class).isSupported) {
                return;
            }
            // Replaces any params from XML entirely.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (isLogin) {
                params.setMargins(0, 0, ScreenUtils2.dp2px(5.0f), 0);
                params.addRule(11);
                params.addRule(15);
            } else {
                params.setMargins(0, 0, 0, 0);
                // Centred horizontally, with no margins.
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            liveLabel2.setLayoutParams(params);
        }
    }
}
