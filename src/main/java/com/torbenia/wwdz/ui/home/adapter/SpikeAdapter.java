/*
 * Binds GoodsDetailModel items into one of two row layouts in a RecyclerArrayAdapter list, chosen
 * once per adapter by the viewType given to the constructor rather than per item. The viewType 1
 * holder fills a compact row with image, title, sale price and an optional earning figure. The
 * other holder fills a card that switches between goods, banner-advert and live-room
 * presentations, and shows commission or earning figures only for senior players. Both holders
 * share the adapter's context and one RequestOptions, and route taps through BusinessRouter, with
 * type 3 meaning auction. Each method other than the constructors first offers its call to
 * PatchProxy.proxy and runs its own body only when the result is not isSupported.
 */
package com.torbenia.wwdz.ui.home.adapter;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.CommonUtil;
import android.content.Context;
import android.graphics.Color;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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

public class SpikeAdapter extends RecyclerArrayAdapter<GoodsDetailModel> {
    /**
     * Handed to every PatchProxy.proxy call in this class; nothing in the adapter assigns it.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private RequestOptions imageOptions;
    /**
     * Fixed for the adapter's lifetime. OnCreateViewHolder reads this field, not its own viewType
     * argument, so every row of one adapter gets the same holder class.
     */
    private int viewType;

    public SpikeAdapter(Context context, int viewType, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
        this.context = context;
        this.viewType = viewType;
        // Built once and shared by both holders: resource-level disk caching, a placeholder while
        // loading, an error image on failure, no animation, and center-crop to fill the view.
        imageOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ic_load_list_placeholder)
                .error(R.mipmap.ic_load_list_error)
                .dontAnimate().centerCrop();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The arguments are boxed into an Object array alongside their parameter types and an
        // integer tag unique to this method; when the returned result isSupported, its value
        // replaces everything below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 4600, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (BaseViewHolder) patchProxyResult.result;
        }
        // view type 1 uses the spike layout, anything else the search result layout
        if (this.viewType == 1) {
            return new SpikeViewHolder(parent);
        }
        return new SearchResultViewHolder(parent);
    }

    /**
     * Row for viewType 1. Only the image, title, sale price and earning value are bound, and each
     * is cleared or hidden when empty.
     */
    class SpikeViewHolder extends BaseViewHolder<GoodsDetailModel> {
        public static ChangeQuickRedirect patchRedirect;
        private TextView buyText;
        private SearchEarnPrice earnPrice;
        private ImageView image;
        private RelativeLayout itemLayout;
        private TextView orgPrice;
        private TextView price;
        private ImageView shareIcon;
        private TextView soldText;
        private TextView title;

        SpikeViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_spike);
            this.itemLayout = (RelativeLayout) $(R.id.rl_spike_item);
            this.image = (ImageView) $(R.id.iv_spike_item_image);
            this.shareIcon = (ImageView) $(R.id.iv_spike_item_share);
            this.title = (TextView) $(R.id.tv_spike_item_title);
            this.price = (TextView) $(R.id.tv_spike_item_price);
            this.orgPrice = (TextView) $(R.id.tv_spike_item_orgprice);
            this.soldText = (TextView) $(R.id.tv_spike_item_already);
            this.buyText = (TextView) $(R.id.tv_spike_item_buy);
            this.earnPrice = (SearchEarnPrice) $(R.id.sep_search_result_price);
        }

        @Override
        public void setData(final GoodsDetailModel model) {
            if (!PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 4604, new Class[]{GoodsDetailModel.class}, Void.TYPE).isSupported) {
                // Holders are recycled, so an empty image URL clears any pending Glide request on
                // the view and blanks it instead of leaving the previous row's picture; the title
                // and price are reset to "" for the same reason.
                if (!TextUtils.isEmpty(model.getImage())) {
                    ImageLoader.getInstance().load(SpikeAdapter.this.context, model.getImage(), this.image, SpikeAdapter.this.imageOptions);
                } else {
                    Glide.with(SpikeAdapter.this.context).clear(this.image);
                    this.image.setImageDrawable(null);
                }
                if (!TextUtils.isEmpty(model.getTitle())) {
                    this.title.setText(model.getTitle());
                } else {
                    this.title.setText("");
                }
                if (!TextUtils.isEmpty(model.getSalePrice())) {
                    this.price.setText(model.getSalePrice());
                } else {
                    this.price.setText("");
                }
                // GONE removes the earning view from layout, so rows without a buy-earn value
                // collapse that space rather than show a stale figure.
                if (!TextUtils.isEmpty(model.getBuyEarnMoney())) {
                    this.earnPrice.setPrice(model.getBuyEarnMoney());
                    this.earnPrice.setVisibility(View.VISIBLE);
                } else {
                    this.earnPrice.setVisibility(View.GONE);
                }
                // A new listener is set on every bind so the captured model is always the item
                // currently shown in this row.
                this.itemLayout.setOnClickListener(new android.view.View.OnClickListener() {

                    public void onClick(View v) {
                        SpikeViewHolder.this.openDetail(model, v);
                    }
                });
            }
        }

        private void openDetail(GoodsDetailModel model, View v) {
            if (!PatchProxy.proxy(new Object[]{model, v}, this, patchRedirect, false, 4605, new Class[]{GoodsDetailModel.class, View.class}, Void.TYPE).isSupported) {
                // Only type 3 opens the auction screen; every other type opens goods detail. Both
                // pass the numeric item id as a string, source 1, no extra argument and the
                // model's trace bean.
                if (TextUtils.isEmpty(String.valueOf(model.getType())) || model.getType() != 3) {
                    BusinessRouter.openGoodsDetail(getContext(), String.valueOf(model.getItemId()), false, 1, null, model.getmTraceQRQMBean());
                } else {
                    BusinessRouter.openAuctionDetail(getContext(), String.valueOf(model.getItemId()), 1, null, model.getmTraceQRQMBean());
                }
            }
        }
    }

    /**
     * Card used for every viewType other than 1. It sizes its images from the screen width on each
     * bind and hides or shows whole groups of views, so each branch of setData must set every view
     * it touches back to a known state.
     */
    class SearchResultViewHolder extends BaseViewHolder<GoodsDetailModel> {
        public static ChangeQuickRedirect patchRedirect;
        private ImageView advertImage;
        private ImageView auctionIcon;
        private CardView cardView;
        private SearchEarnPrice earnPricelay;
        private RelativeLayout goodsLayout;
        private HomeLabelView hlView;
        private ImageView image;
        private TextView liveLabel;
        private RelativeLayout liveLayout;
        private LiveStateStyleView liveStateStyleView;
        private ImageView playIcon;
        private LinearLayout priceLayout;
        private TextView priceText;
        private TextView title;

        SearchResultViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_result_list);
            this.cardView = (CardView) $(R.id.cv_home_item);
            this.advertImage = (ImageView) $(R.id.iv_home_advert);
            this.image = (ImageView) $(R.id.iv_home_image);
            this.title = (TextView) $(R.id.tv_home_title);
            this.priceLayout = (LinearLayout) $(R.id.ll_home_price);
            this.auctionIcon = (ImageView) $(R.id.iv_home_auction);
            this.priceText = (TextView) $(R.id.tv_home_price);
            this.earnPricelay = (SearchEarnPrice) $(R.id.v_commission);
            this.liveLabel = (TextView) $(R.id.tv_home_live_label);
            this.hlView = (HomeLabelView) $(R.id.hlv_home_label);
            this.liveLayout = (RelativeLayout) $(R.id.rl_home_live_layout);
            this.goodsLayout = (RelativeLayout) $(R.id.rl_home_goods);
            this.liveStateStyleView = (LiveStateStyleView) $(R.id.lsv_live_state);
            this.playIcon = (ImageView) $(R.id.iv_home_play);
        }

        @Override
        public void setData(final GoodsDetailModel model) {
            if (!PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 4601, new Class[]{GoodsDetailModel.class}, Void.TYPE).isSupported) {
                ViewGroup.LayoutParams layoutParamsAdv = this.advertImage.getLayoutParams();
                ViewGroup.LayoutParams layoutParams = this.image.getLayoutParams();
                // Half the screen width minus 8dp, using integer division: for a 1080px screen at
                // density 3, 1080 / 2 = 540, minus 24 gives 516px. The advert image gets the same
                // height so banner cards and goods cards line up.
                layoutParams.height = (int) ((double) ((ScreenUtils2.getScreenWidth(this.image.getContext()) / 2) - ScreenUtils2.dp2px(this.image.getContext(), 8.0f)));
                layoutParamsAdv.height = layoutParams.height;
                this.image.setLayoutParams(layoutParams);
                this.advertImage.setLayoutParams(layoutParamsAdv);
                // A non-empty jump URL turns the card into a banner: the goods block is hidden and
                // only the advert image shows. The main image below is still loaded even though
                // its block is hidden.
                if (TextUtils.isEmpty(model.getJumpUrl())) {
                    this.goodsLayout.setVisibility(View.VISIBLE);
                    this.advertImage.setVisibility(View.GONE);
                } else {
                    this.goodsLayout.setVisibility(View.GONE);
                    this.advertImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(this.advertImage.getContext(), model.getImage() + "?imageView2/1/w/400/h/400", this.advertImage, SpikeAdapter.this.imageOptions);
                }
                // The + binds tighter than ?:, so the 400x400 suffix is appended only to
                // getImage(); live rooms (itemType 1) load the room image URL unchanged and show
                // the room name as the title.
                ImageLoader.getInstance().load(this.image.getContext(), model.getItemType() == 1 ? model.getRoomImg() : model.getImage() + "?imageView2/1/w/400/h/400", this.image, SpikeAdapter.this.imageOptions);
                this.title.setText(model.getItemType() == 1 ? model.getRoomName() : model.getTitle());
                this.priceText.setVisibility(View.VISIBLE);
                // Every card first gets the plain sale price; type 3 then overwrites it with the
                // start and sale price auction format and shows the auction icon.
                this.priceText.setText(DensityUtil.formatPrice(getContext(), model.getSalePrice()));
                if (model.getType() == 3) {
                    this.priceText.setText(DensityUtil.formatAuctionPrice(getContext(), model.getStartPrice(), model.getSalePrice()));
                    this.auctionIcon.setVisibility(View.VISIBLE);
                } else {
                    this.auctionIcon.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(model.getVideo())) {
                    this.playIcon.setVisibility(View.VISIBLE);
                } else {
                    this.playIcon.setVisibility(View.GONE);
                }
                // For senior players, auctions and live rooms show the commission rate with
                // setBuyEarn(false), types 0 and 2 show buy-earn money with setBuyEarn(true), and
                // any other type or empty value hides the view. Non-senior players never see it,
                // and the price text color differs between the two cases.
                if (AccountUtil.getInstance().isSeniorPlayer()) {
                    if (model.getType() == 3 || model.getItemType() == 1) {
                        if (!TextUtils.isEmpty(model.getCommissionRate())) {
                            this.earnPricelay.setPrice(model.getCommissionRate());
                            this.earnPricelay.setVisibility(View.VISIBLE);
                            this.earnPricelay.setBuyEarn(false);
                        } else {
                            this.earnPricelay.setVisibility(View.GONE);
                        }
                    } else if (model.getType() == 0 || model.getType() == 2) {
                        if (!TextUtils.isEmpty(model.getBuyEarnMoney())) {
                            this.earnPricelay.setPrice(model.getBuyEarnMoney());
                            this.earnPricelay.setVisibility(View.VISIBLE);
                            this.earnPricelay.setBuyEarn(true);
                        } else {
                            this.earnPricelay.setVisibility(View.GONE);
                        }
                    } else {
                        this.earnPricelay.setVisibility(View.GONE);
                    }
                    this.priceText.setTextColor(Color.parseColor("#FF1E1E1E"));
                } else {
                    this.earnPricelay.setVisibility(View.GONE);
                    this.priceText.setTextColor(Color.parseColor("#FFEA3131"));
                }
                // Live rooms replace the price row with the live block and status view; other
                // items do the reverse. The live label is used only for rooms and is hidden for
                // goods.
                if (model.getItemType() == 1) {
                    this.priceLayout.setVisibility(View.GONE);
                    this.liveLayout.setVisibility(View.VISIBLE);
                    // The live label takes the first tag only when the list exists, is non-empty
                    // and that tag has text; the tag view itself is hidden for rooms in either
                    // case.
                    if (model.getTags() == null || model.getTags().size() <= 0 || TextUtils.isEmpty((CharSequence) model.getTags().get(0))) {
                        this.liveLabel.setVisibility(View.GONE);
                    } else {
                        this.liveLabel.setText((CharSequence) model.getTags().get(0));
                        this.liveLabel.setVisibility(View.VISIBLE);
                        this.hlView.setData(model.getTags());
                    }
                    this.hlView.setVisibility(View.GONE);
                    this.liveStateStyleView.setVisibility(View.VISIBLE);
                    // The status view receives the live flag, view count and watch count, with
                    // false as its last argument.
                    this.liveStateStyleView.updateStatus(model.getLiveingFlag(), model.getViewNumbers(), model.getWatchNum(), false);
                } else {
                    this.priceLayout.setVisibility(View.VISIBLE);
                    this.liveLayout.setVisibility(View.GONE);
                    this.liveLabel.setVisibility(View.GONE);
                    if (model.getTags() == null || model.getTags().size() <= 0) {
                        this.hlView.setVisibility(View.GONE);
                    } else {
                        this.hlView.setVisibility(View.VISIBLE);
                        this.hlView.setData(model.getTags());
                    }
                    this.liveStateStyleView.setVisibility(View.GONE);
                }
                // Repositions the live label by player level: right-aligned for senior players,
                // centered otherwise. It runs on every card, even when the label is hidden.
                alignEarnPrice(AccountUtil.getInstance().isSeniorPlayer(), this.liveLabel);
                this.cardView.setOnClickListener(new android.view.View.OnClickListener() {

                    public void onClick(View v) {
                        SearchResultViewHolder.this.openDetail(model, v);
                    }
                });
            }
        }

        private void openDetail(GoodsDetailModel model, View v) {
            if (!PatchProxy.proxy(new Object[]{model, v}, this, patchRedirect, false, 4603, new Class[]{GoodsDetailModel.class, View.class}, Void.TYPE).isSupported) {
                Context con = this.cardView.getContext();
                // Checks run in order: live room first, then banner jump URL, then auction versus
                // goods. A room opens the live room when liveingFlag is 1 and the room detail with
                // code 9002 when it is 2. Any other flag makes the tap do nothing.
                if (model.getItemType() == 1) {
                    if (model.getLiveingFlag() == 1) {
                        CommonUtil.openLiveRoom(con, model.getRoomId());
                    } else if (model.getLiveingFlag() == 2) {
                        BusinessRouter.openRoomDetail(con, model.getRoomId(), 9002);
                    }
                } else if (!TextUtils.isEmpty(model.getJumpUrl())) {
                    // Banner cards hand the model's banner data to SchemeUtil instead of opening a
                    // goods screen, even when the item also has a type and id.
                    SchemeUtil.jumpByBanner(con, model.getBannerModel());
                } else if (TextUtils.isEmpty(String.valueOf(model.getType())) || model.getType() != 3) {
                    BusinessRouter.openGoodsDetail(con, String.valueOf(model.getItemId()), false, 1, null, model.getmTraceQRQMBean());
                } else {
                    BusinessRouter.openAuctionDetail(con, String.valueOf(model.getItemId()), 1, null, model.getmTraceQRQMBean());
                }
            }
        }

        /**
         * Replaces the label's layout params with fresh WRAP_CONTENT ones, discarding any rules
         * from the XML. The rule ids are RelativeLayout constants: 11 ALIGN_PARENT_RIGHT and 15
         * CENTER_VERTICAL with a 5dp right margin, or 14 CENTER_HORIZONTAL with no margins.
         */
        private void alignEarnPrice(boolean isAlignEnd, TextView labelView) {
            // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the proxy's
            // Object array, while Boolean.TYPE records the declared parameter type.
            if (!PatchProxy.proxy(new Object[]{new Byte(isAlignEnd ? (byte) 1 : 0), labelView}, this, patchRedirect, false, 4602, new Class[]{Boolean.TYPE, TextView.class}, Void.TYPE).isSupported) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                if (isAlignEnd) {
                    layoutParams.setMargins(0, 0, ScreenUtils2.dp2px(5.0f), 0);
                    layoutParams.addRule(11);
                    layoutParams.addRule(15);
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                    layoutParams.addRule(14);
                }
                labelView.setLayoutParams(layoutParams);
            }
        }
    }
}
