/*
 * Binds a feed of GoodsDetailModel items into three card kinds, chosen by each item's type: goods
 * or advert cards, live room cards, and resource banner cards. All live cards share one
 * TXLivePlayer owned by the adapter. The playingHolder, playingView and playingPosition fields
 * record which card currently owns that player. Playback starts from a delayed timer during
 * binding when pendingPlay is set, or when the host calls playFirstVisibleLive or tryPlayAt. It
 * ends through stopPlaying, through checkPlayerVisibility once the card is partly scrolled out, or
 * is paused on the lifecycle stop event. Clicks open detail pages, live rooms or scheme jumps, and
 * each one reports click tracking.
 */
package com.torbenia.wwdz.ui.home.adapter;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.CommonUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.LogUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.ListTrackBean;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.view.HomeLabelView;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.view.SmallLiveStateStyleView;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.BarrageViewGroup;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The lifecycle callbacks below only fire if the host registers this adapter as an observer on a
 * Lifecycle.
 */
public class HomeAdapter extends BaseRecyclerArrayAdapter<GoodsDetailModel> implements LifecycleObserver {
    /**
     * Used by every holder for navigation, player creation, tracking and resource loading, so it
     * must outlive the adapter's views.
     */
    private Context context;
    /**
     * Optional extra listener for goods and advert cards only. It runs before navigation and gets
     * the clicked card view.
     */
    private android.view.View.OnClickListener itemClickListener;

    /**
     * Changes only how later goods or auction clicks are routed. Already bound cards read the
     * field when clicked, so a change applies to them too.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * A value of 0 passes 0 and the shop id to the router. Any other value, including the default
     * 1, passes 1 and a null shop id.
     */
    private int pageType = 1;

    public void setFollowMode(int followMode) {
        this.followMode = followMode;
    }

    /**
     * Only the value 1 enables the follow tip on goods and live cards, and only for items whose
     * isFollow is true.
     */
    private int followMode;

    public HomeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The listener is handed to the base adapter, which handles load-more.
     */
    public HomeAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
        this.context = context;
    }

    /**
     * Only a GridLayoutManager gets a span lookup. A staggered grid, as used by
     * playFirstVisibleLive, keeps its own spans.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager1 = (GridLayoutManager) layoutManager;
            gridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // With a header and a span count of 2, position 0 takes 2 spans and every
                    // other position takes 1.
                    return isHeader(i) ? gridLayoutManager1.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Any view type other than 0 or 1, for example 2 or -1, falls through to the resource card
     * rather than failing.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HomeViewHolder(parent);
        } else if (viewType == 1) {
            return new LiveViewHolder(parent);
        } else {
            return new ResourceViewHolder(parent);
        }
    }


    /**
     * The type comes straight from the model, so each item must carry 0 for goods, 1 for live, or
     * any other value for a resource card.
     */
    @Override
    public int getViewType(int position) {
        return getItem(position).getItemType();
    }


    /**
     * Pass null to remove the listener. onItemClick checks for null before calling it.
     */
    public void setItemClickListener(android.view.View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Shows either a goods card with image, price, commission and labels, or a full-size advert
     * image when the item has a jump URL.
     */
    class HomeViewHolder extends BaseRViewHolder<GoodsDetailModel> {
        private ImageView advertImage = $(R.id.iv_home_advert);
        private CardView itemCard = $(R.id.cv_home_item);
        private ImageView goodsImage = $(R.id.iv_home_image);
        private TextView titleText = $(R.id.tv_home_title);
        private ImageView auctionIcon = $(R.id.iv_home_auction);
        private TextView priceText = $(R.id.tv_home_price);
        private SearchEarnPrice commissionView = $(R.id.v_commission);
        private HomeLabelView labelView = $(R.id.hlv_home_label);
        private ImageView cornerImage = $(R.id.iv_corner);
        private RelativeLayout goodsLayout = $(R.id.rl_home_goods);
        private TextView followTipText = $(R.id.text_follow_shop_tip);
        private LinearLayout shopLogoLayout = $(R.id.ll_shop_logo);
        private ImageView shopLogoImage = $(R.id.iv_shop_logo);
        private TextView shopNameText = $(R.id.tv_shop_name);

        HomeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_goods);
        }

        @Override
        public void setData(GoodsDetailModel data) {
            bindView(data);
        }

        @Override
        public ListTrackBean getTrackBean(GoodsDetailModel detailModel) {
            return createTrackBean(detailModel);
        }

        /**
         * Returns null for a null item. The sort index is the holder's data position at the time
         * the bean is built.
         */
        public ListTrackBean createTrackBean(GoodsDetailModel item) {
            if (item == null) {
                return null;
            }

            ListTrackBean listTrackBean = new ListTrackBean();
            // Concatenating with an empty string turns the numeric item id into the String the
            // bean expects.
            listTrackBean.setId("" + item.getItemId());
            // Goods cards report type 1, live cards 4 and resource cards 6, so the three holders
            // can be told apart in tracking.
            listTrackBean.setType(1);
            listTrackBean.setSortIndex(getDataPosition());
            listTrackBean.setScene_id(item.getScene_id());
            listTrackBean.setTrace_id(item.getTrace_id());
            listTrackBean.setFollow(item.isFollow());
            return listTrackBean;
        }

        /**
         * Heights are reset on every bind because the holder may be recycled from a card whose
         * sizes differed.
         */
        public void bindView(GoodsDetailModel model) {
            ViewGroup.LayoutParams advertImageLP = advertImage.getLayoutParams();
            ViewGroup.LayoutParams goodLP = goodsImage.getLayoutParams();
            ViewGroup.LayoutParams cornerLP = cornerImage.getLayoutParams();

            // Makes the image square to half the screen width minus a margin. For a 1080px screen
            // where dp2px(8) gives 24, the height is 540 - 24 = 516.
            int sh = (int) (ScreenUtils2.getScreenWidth(goodsImage.getContext()) / 2 - ScreenUtils2.dp2px(goodsImage.getContext(), 8));
            goodLP.height = sh;
            cornerLP.height = sh;
            advertImageLP.height = sh;
            goodsImage.setLayoutParams(goodLP);
            cornerImage.setLayoutParams(cornerLP);
            advertImage.setLayoutParams(advertImageLP);
            // Both conditions are needed. With followMode 1 but a non-followed item, the tip and
            // the shop row are hidden.
            if (followMode == 1 && model.isFollow()){
                followTipText.setVisibility(View.VISIBLE);
                // The shop row appears only when both logo and shop name are present. A logo with
                // no name hides the whole row.
                if (!TextUtils.isEmpty(model.getLogo()) && !TextUtils.isEmpty(model.getShopName())){
                    shopLogoLayout.setVisibility(View.VISIBLE);
                    // A fixed query suffix is appended to the logo URL before loading.
                    ImageLoader.getInstance().loadLogoImage(getContext(), model.getLogo() + "?imageView2/1/w/50/h/50", shopLogoImage);
                    shopNameText.setText(model.getShopName() );
                }else {
                    shopLogoLayout.setVisibility(View.GONE);
                }
            }else {
                followTipText.setVisibility(View.GONE);
                shopLogoLayout.setVisibility(View.GONE);
            }
            //设置广告和商品
            if (!TextUtils.isEmpty(model.getJumpUrl())) {
                goodsLayout.setVisibility(View.GONE);
                advertImage.setVisibility(View.VISIBLE);
                // A null image skips the gif check and goes to the plain loader. Any URL
                // containing ".gif" anywhere uses the gif loader.
                if (model.getImage() != null && model.getImage().contains(".gif")) {
                    ImageLoader.getInstance().loadGifImage(getContext(), model.getImage(), advertImage);
                } else {
                    ImageLoader.getInstance().loadImage(getContext(), model.getImage(), advertImage);
                }
            } else {
                // In advert mode the goods layout is hidden, but the goods image below is still
                // loaded into it.
                goodsLayout.setVisibility(View.VISIBLE);
                advertImage.setVisibility(View.GONE);
            }
            //设置商品图片
            ImageLoader.getInstance().loadImageWithFlag(goodsImage.getContext(), model.getImage() + "?imageView2/1/w/400/h/400", goodsImage, true);

            // An empty hot image hides the corner badge, so a recycled card never keeps an old
            // badge.
            if (!TextUtils.isEmpty(model.getHotImage())) {
                cornerImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(cornerImage.getContext(), model.getHotImage(), cornerImage);
            } else {
                cornerImage.setVisibility(View.GONE);
            }
            titleText.setText(model.getTitle());

            // The price is cleared when empty, so a recycled card never shows the previous item's
            // price.
            if (!TextUtils.isEmpty(model.getSalePrice())) {
                priceText.setText(DensityUtil.formatPrice(getContext(), model.getSalePrice()));
            } else {
                priceText.setText("");
            }

            // Type 3 overwrites the price set just above with the auction format, built from both
            // the start price and the sale price.
            if (model.getType() == 3) {
                priceText.setText(DensityUtil.formatAuctionPrice(getContext(), model.getStartPrice(), model.getSalePrice()));
                auctionIcon.setVisibility(View.VISIBLE);
            } else {
                auctionIcon.setVisibility(View.GONE);
            }

            // Commission shows only for senior players. Type 3 shows the commission rate, types 0
            // and 2 show the buy-earn amount, and every other type hides it.
            if (AccountUtil.getInstance().isSeniorPlayer()) {
                if (model.getType() == 3) {
                    if (!TextUtils.isEmpty(model.getCommissionRate())) {
                        commissionView.setPrice(model.getCommissionRate());
                        commissionView.setVisibility(View.VISIBLE);
                        commissionView.setBuyEarn(false);
                    } else {
                        commissionView.setVisibility(View.GONE);
                    }
                } else if (model.getType() == 0 || model.getType() == 2) {
                    if (!TextUtils.isEmpty(model.getBuyEarnMoney())) {
                        commissionView.setPrice(model.getBuyEarnMoney());
                        commissionView.setVisibility(View.VISIBLE);
                        commissionView.setBuyEarn(true);
                    } else {
                        commissionView.setVisibility(View.GONE);
                    }
                } else {
                    commissionView.setVisibility(View.GONE);
                }
            } else {
                commissionView.setVisibility(View.GONE);
            }
            // Both a null and an empty tag list hide the label view.
            if (model.getTags() != null && model.getTags().size() > 0) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setData(model.getTags());
            } else {
                labelView.setVisibility(View.GONE);
            }
            // The lambda captures this bind's model, so a click always acts on the item last bound
            // to this holder.
            itemCard.setOnClickListener((View v) -> {
                onItemClick(model, v);
            });
        }

        /**
         * Order matters here: the external listener runs first, then navigation, then click
         * tracking with the current data position.
         */
        private void onItemClick(GoodsDetailModel model, View v) {
            if (itemClickListener != null) itemClickListener.onClick(v);
            // Any card with a jump URL navigates by its banner model, even if its type is 3.
            if (!TextUtils.isEmpty(model.getJumpUrl())) {
                SchemeUtil.jumpByBanner(context, model.getBannerModel());
            } else if (!TextUtils.isEmpty(String.valueOf(model.getType())) && model.getType() == 3) {
                if (pageType == 0){
                    BusinessRouter.toAuctionDetail(context, String.valueOf(model.getItemId()), pageType,model.getShopId(),model.getmTraceQRQMBean());
                }else {
                    BusinessRouter.toAuctionDetail(context, String.valueOf(model.getItemId()), 1,null,model.getmTraceQRQMBean());
                }
            } else {
                if (pageType == 0){
                    BusinessRouter.toGoodsDetail(context, String.valueOf(model.getItemId()), false,pageType,model.getShopId(),model.getmTraceQRQMBean());
                }else {
                    BusinessRouter.toGoodsDetail(context, String.valueOf(model.getItemId()), false, 1,null,model.getmTraceQRQMBean());
                }
            }
            // Tracking uses the position at click time, which may differ from the one used when
            // the card was bound.
            doClickTrack(HomeViewHolder.this, getDataPosition());
        }
    }

    /**
     * -1 means no card owns the player. stopPlaying restores -1.
     */
    private int playingPosition = -1;
    /**
     * A single player is shared by all live cards. startPlay creates it on first use and it is
     * never set back to null here.
     */
    private TXLivePlayer livePlayer;
    /**
     * This field is set only after startPlay succeeds, so whenever it is non-null, livePlayer is
     * non-null too. release relies on that.
     */
    private LiveViewHolder playingHolder;
    /**
     * The card view of the playing holder. checkPlayerVisibility measures it to decide when to
     * stop.
     */
    private View playingView;
    /**
     * Fade-in length in milliseconds, used when the player reports event 2004.
     */
    private static long animDuration = 150;


    /**
     * Shows a live room card with cover, avatar, state, commission, location and red packet. Its
     * video view and barrage view host the shared player while this card is playing.
     */
    public class LiveViewHolder extends BaseRViewHolder<GoodsDetailModel> {
        /**
         * Cover options: cached decoded resource, a fixed placeholder and error image, center
         * crop, 6dp rounded corners and no crossfade.
         */
        RequestOptions glideOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.live_list_bg)
                .error(R.mipmap.live_list_bg)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils2.dp2px(6)))
                .dontAnimate();
        private SearchEarnPrice commissionView = $(R.id.v_commission);
        private CardView liveCard = $(R.id.cvLive);
        private ImageView coverImage = $(R.id.iv_image);
        private ImageView avatarImage = $(R.id.iv_head);
        private TextView nameText = $(R.id.tv_name);
        private TextView contentText = $(R.id.tv_content);
        private TextView addressText = $(R.id.tv_address);
        private ImageView livingGif = $(R.id.iv_living_gif);
        private SmallLiveStateStyleView stateView = $(R.id.lsv_live_state);
        //播放相关
        private TXCloudVideoView videoView = $(R.id.video_view);
        private RelativeLayout liveLayout = $(R.id.rl_live);
        private ImageView redPackageImage = $(R.id.iv_red_package);
        private BarrageViewGroup danmuView = $(R.id.view_danmu); //弹幕
        private TextView followTipText = $(R.id.text_follow_live_tip);
        /**
         * The drawable is loaded once per holder and reused on every bind.
         */
        private Drawable addressIcon = context.getResources().getDrawable(R.mipmap.icon_live_address_white);

        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_live);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // here once to its minimum size.
            addressIcon.setBounds(0, 0, addressIcon.getMinimumWidth(), addressIcon.getMinimumHeight());
            danmuView.setVisibility(View.VISIBLE);
        }

        @Override
        public void setData(GoodsDetailModel data) {
            bindView(data);
        }

        @Override
        public ListTrackBean getTrackBean(GoodsDetailModel detailModel) {
            return createTrackBean(detailModel);
        }

        public ListTrackBean createTrackBean(GoodsDetailModel item) {
            if (item == null) {
                return null;
            }

            ListTrackBean listTrackBean = new ListTrackBean();
            // Unlike goods cards, the live card's tracking id is the room id, not the item id.
            listTrackBean.setId(item.getRoomId());
            listTrackBean.setType(4);
            listTrackBean.setSortIndex(getDataPosition());
            listTrackBean.setScene_id(item.getScene_id());
            listTrackBean.setTrace_id(item.getTrace_id());
            listTrackBean.setFollow(item.isFollow());
            return listTrackBean;
        }

        /**
         * The model stored as the view tag is read back by tryPlayAt, which falls back to getItem
         * only when the tag is null.
         */
        public void bindView(GoodsDetailModel model) {
            //保存模型
            itemView.setTag(model);
            // The follow tip follows the same rule as on goods cards: followMode 1 and a followed
            // item.
            followTipText.setVisibility(followMode == 1 && model.isFollow()?View.VISIBLE:View.GONE);
            //封面图片
            ImageLoader.getInstance().loadImageWithOptions(getContext(), model.getRoomImg() + "?imageView2/2/w/400", coverImage, glideOptions);
            //Logo

            String logoImg = TextUtils.isEmpty(model.getShopImg()) ? model.getLiveUserLogo() : model.getShopImg();
            // The shop image is preferred and the live user logo is the fallback. A fixed query
            // suffix is appended in either case.
            ImageLoader.getInstance().loadAvatarImage(avatarImage.getContext(), logoImg + "?imageView2/1/w/50/h/50", avatarImage);
            //名字
            nameText.setText(model.getRoomName());
            //内容
            contentText.setText(model.getLiveTheme());
            //设置佣金
            if (AccountUtil.getInstance().isSeniorPlayer() && !TextUtils.isEmpty(model.getCommissionRate())) {
                // Unlike the goods card, a hidden commission here is INVISIBLE, so the space it
                // takes in the layout stays the same.
                commissionView.setSmallStyle();
                commissionView.setPrice(model.getCommissionRate());
                commissionView.setVisibility(View.VISIBLE);
            } else {
                commissionView.setVisibility(View.INVISIBLE);
            }
            //设置直播标签
            int liveState = model.getLiveingFlag();
            // The final false argument is passed unchanged on every bind.
            stateView.bindStatus(liveState, model.getViewNumbers(), model.getWatchNum(), false);
            //设置地址
            if (TextUtils.isEmpty(model.getSourcePlace())) {
                // An empty location clears both the icon and the text, so a recycled card shows
                // neither.
                addressText.setCompoundDrawables(null, null, null, null);
                addressText.setText("");
            } else {
                addressText.setCompoundDrawables(addressIcon, null, null, null);
                addressText.setText(model.getSourcePlace());
            }
            // Navigation depends on the live flag at click time, read from the model captured
            // here.
            liveCard.setOnClickListener(v -> onItemClick(model, v));
            // Every live card bound while pendingPlay is still true schedules its own timer. The
            // flag is cleared only when a timer fires, and the last play to succeed owns the
            // player.
            if (pendingPlay) {
                // With the default delay of 0, the timer fires on the next main-thread turn rather
                // than inside this bind.
                io.reactivex.Observable.timer(playDelay, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(along -> {
                            tryPlayDelayed(model, along);
                        });
            }

            // A null red packet hides its image, so a recycled card never keeps the previous
            // room's packet.
            bindRedPackage(model.getRedBag(), redPackageImage);
        }


        private void onItemClick(GoodsDetailModel model, View v) {
            // A click that ClickFilter rejects as too fast does nothing, so it neither navigates
            // nor tracks.
            if (!ClickFilter.isFastClick()) {
                // Flag 1 opens the room with its extra info, and flag 2 goes through the router
                // with 9002. For any other flag the click navigates nowhere but is still tracked.
                if (model.getLiveingFlag() == 1) {
                    CommonUtil.openLiveRoomWithExtra(context, model.getRoomId(), "",model.getExtraInfo());
                } else if (model.getLiveingFlag() == 2) {
                    BusinessRouter.toLiveRoomPage(context, model.getRoomId(), 9002);
                }
                doClickTrack(LiveViewHolder.this, getDataPosition());
            }
        }

        /**
         * Called from the bind timer. It hands the shared player to this holder, records ownership
         * only when startPlay succeeds, and clears pendingPlay either way.
         */
        private void tryPlayDelayed(GoodsDetailModel model, Long along) throws Exception {
            // Only another holder's playback is released. If this holder already plays, startPlay
            // simply restarts the same player on the new URL.
            if (playingHolder != this) {
                stopPlaying();
            }
            boolean success = startPlay(model.getPlayUrl(), model.getChats());
            // If the start fails, ownership is left as stopPlaying reset it, with position -1 and
            // no holder.
            if (success) {
                playingHolder = this;
                playingView = itemView;
                playingPosition = getDataPosition();
            }
            pendingPlay = false;
        }

        /**
         * The packet image is loaded with the same flag argument of true that goods images use.
         */
        private void bindRedPackage(LiveRedPackageModel redBag, ImageView image) {
            if (redBag != null) {
                image.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageWithFlag(image.getContext(), redBag.getDynamicImg(), image, true);
            } else {
                image.setVisibility(View.GONE);
            }
        }

        /**
         * Returns true only when the player's startPlay result is 0. Barrage setup errors are
         * swallowed and do not change that result.
         */
        public boolean startPlay(String url, List<ImListenerModel> chatList) {
            // A tracking event is reported on every call, even when the start then fails.
            reportPlayVersion();
            // The player and its config are created once. Later calls reuse them and only rebind
            // the view, the URL and the listener.
            if (livePlayer == null) {
                livePlayer = new TXLivePlayer(context);
                TXLivePlayConfig playConfig = new TXLivePlayConfig();
                // Auto adjustment is off, and the minimum and maximum cache times are both 5, so
                // the cache time stays fixed.
                playConfig.setAutoAdjustCacheTime(false);
                playConfig.setMinAutoAdjustCacheTime(5);
                playConfig.setMaxAutoAdjustCacheTime(5);
                livePlayer.setConfig(playConfig);
            }
            // The shared player is moved onto this holder's video view, which release hides again
            // when playback stops.
            videoView.setVisibility(View.VISIBLE);
            livePlayer.setPlayerView(videoView);
            // Feed previews always play muted.
            livePlayer.setMute(true);
            // The raw URL goes through DensityUtil.buildPlayUrl before being played as live FLV.
            int result = livePlayer.startPlay(DensityUtil.buildPlayUrl(videoView.getContext(), url), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            // Each start replaces the previous listener, so events always refer to the current
            // holder's views and chat list.
            livePlayer.setPlayListener(new ITXLivePlayListener() {

                @Override
                public void onPlayEvent(int event, Bundle bundle) {
                    LogUtil.debug("@_@--->" + event);
                    // Event 2004 fades the video in from transparent to opaque over animDuration.
                    if (event == 2004) {
                        AlphaAnimation startAnim = new AlphaAnimation(0f, 1f);
                        startAnim.setDuration(animDuration);
                        videoView.startAnimation(startAnim);
                    } else if (event == 2003 && danmuView != null && chatList != null && chatList.size() > 0) {
                        danmuView.start();
                        LogUtil.debug("@_@--->开始播放 -> " + (danmuView == null));
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {

                }
            });
            // Any result other than 0 returns false with no barrage set up, and the caller then
            // does not record this holder as playing.
            if (result == 0) {
                try {
                    if (danmuView != null && chatList != null && chatList.size() > 0) {
                        // The barrage source captures this call's chat list, so it keeps showing
                        // those messages until the next start replaces it.
                        danmuView.setBarrageConfig(new BarrageViewGroup.BarrageSource() {
                            @Override
                            public View createView(int index) {
                                // Each barrage row is a fresh inflate of the barrage item layout,
                                // with no parent.
                                return View.inflate(LiveViewHolder.this.getContext(), R.layout.module_item_danmu,null);
                            }

                            @Override
                            public void bindView(View v, int index) {
                                try {
                                    // An empty list leaves the row unbound, and any exception
                                    // while binding is printed rather than thrown.
                                    if (chatList.size() > 0) {
                                        LogUtil.debug("总数" + chatList.size() + "；当前第" + index + "个");
                                        ImageView headImage = v.findViewById(R.id.iv_danmu_head);
                                        TextView headText = v.findViewById(R.id.tv_danmu_head);
                                        // The index is clamped to the last entry. With 5 chats,
                                        // index 6 shows entry 4 and index 2 shows entry 2.
                                        headText.setText(chatList.get(index >= chatList.size() - 1 ? chatList.size() - 1 : index).getMsg());
                                        ImageLoader.getInstance().loadAvatarImage(headImage.getContext(), chatList.get(index >= chatList.size() - 1 ? chatList.size() - 1 : index).getAvatar(), headImage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public boolean isFinished(int currentPosition) {

                                // An empty list counts as finished at once. Otherwise the barrage
                                // is finished when the position reaches the list size, for example
                                // 5 for 5 chats.
                                if (chatList.size() > 0) {
                                    return currentPosition == chatList.size() ? true : false;
                                } else {
                                    return true;
                                }
                            }

                            @Override
                            public int getSpeed() {
                                // A fixed speed value of -3, read by the barrage view group.
                                return -3;
                            }
                        });
                    }
                } catch (Exception e) {

                }
                return true;
            }
            return false;
        }

        /**
         * Builds a map with an ext map of user id (when logged in), type and result, and reports
         * it under event code 20006. Any exception is printed and ignored, so reporting never
         * blocks playback.
         */
        private void reportPlayVersion() {
            try {
                Map<String, Object> trackParams = new HashMap<>();
                Map<String, Object> ext = new HashMap<>();
                if (AccountUtil.isLogin()) {
                    ext.put("userId", AccountUtil.getInstance().getUserId2());
                }
                ext.put("type", "uploadTest");
                ext.put("result", "old version play");
                trackParams.put("ext", ext);
                TrackManager.getInstance().report(context, String.valueOf(20006), trackParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only stopPlaying calls this, on the recorded holder, which exists only after a
         * successful start, so livePlayer is non-null here.
         */
        void release() {
            livePlayer.stopPlay(true);
            videoView.onDestroy();
            videoView.setVisibility(View.GONE);
            LogUtil.info("@_@--->停止播放 -> " + (danmuView == null));
            // The barrage is stopped along with the video, so messages do not keep scrolling over
            // the cover.
            if (danmuView != null) danmuView.stop();
            // The cover is shown again, and the video view is destroyed and hidden, so the card
            // returns to its static look.
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While true, every live card bind schedules a delayed play. The first timer that fires sets
     * it back to false.
     */
    private boolean pendingPlay = false;

    /**
     * Call this before the list binds, so that the next live card bound tries to play.
     */
    public void setPendingPlay(boolean pendingPlay) {
        this.pendingPlay = pendingPlay;
    }

    /**
     * Milliseconds each bind-time timer waits before trying to play. Default 0.
     */
    private long playDelay = 0;

    public void setPlayDelay(long playDelay) {
        this.playDelay = playDelay;
    }

    /**
     * Shows one banner image from the item's page resource. A click opens its jump URL through the
     * scheme handler.
     */
    class ResourceViewHolder extends BaseRViewHolder<GoodsDetailModel> {
        private ImageView advertImage = $(R.id.iv_home_advert);
        private CardView itemCard = $(R.id.cv_home_item);

        public ResourceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_resource);
        }

        @Override
        public void setData(GoodsDetailModel data) {
            bindView(data);
        }

        @Override
        public ListTrackBean getTrackBean(GoodsDetailModel detailModel) {
            return createTrackBean(detailModel);
        }

        /**
         * The jump URL is copied only when the page resource exists. Otherwise the bean has no
         * jump URL, but is still built.
         */
        public ListTrackBean createTrackBean(GoodsDetailModel item) {
            if (item == null) {
                return null;
            }

            ListTrackBean listTrackBean = new ListTrackBean();
            listTrackBean.setId("" + item.getItemId());
            listTrackBean.setType(6);
            listTrackBean.setSortIndex(getDataPosition());
            if(item.getPageResDetailDto() != null){
                listTrackBean.setJumpUrl(item.getPageResDetailDto().getJumpUrl());
            }
            listTrackBean.setScene_id(item.getScene_id());
            listTrackBean.setTrace_id(item.getTrace_id());
            listTrackBean.setFollow(item.isFollow());
            return listTrackBean;
        }

        /**
         * getPageResDetailDto must not be null here. An empty image URL clears the image and the
         * click listener, and nothing below runs.
         */
        public void bindView(GoodsDetailModel goodsDetailModel) {
            GoodsDetailModel.PageResDetailDto pageRes = goodsDetailModel.getPageResDetailDto();
            String imageUrl = pageRes.getImage().getUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                advertImage.setImageDrawable(null);
                itemCard.setOnClickListener(null);
                return;
            }
            String jumpUrl = pageRes.getJumpUrl();
            ViewGroup.LayoutParams advertImageLP = advertImage.getLayoutParams();
            // Same height rule as the goods card: half the screen width minus 8dp converted to
            // pixels.
            int sh = (int) (ScreenUtils2.getScreenWidth(advertImage.getContext()) / 2 - ScreenUtils2.dp2px(advertImage.getContext(), 8));
            advertImageLP.height = sh;
            advertImage.setLayoutParams(advertImageLP);

            // The image is loaded with the adapter context, not the view's context.
            ImageLoader.getInstance().loadImage(context,imageUrl,advertImage);

            // jumpUrl is captured from this bind, so a recycled card always jumps to its newest
            // resource.
            itemCard.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new banner model is built on each click, carrying only the jump URL.
                    BannerModel bannerModel = new BannerModel();
                    bannerModel.setJumpUrl(jumpUrl);
                    SchemeUtil.jumpByBanner(context,bannerModel);
                    doClickTrack(ResourceViewHolder.this, getDataPosition());
                }
            });
        }
    }

    /**
     * Hands the shared player to the given holder at the given adapter position. A missing play
     * URL, or any exception such as a holder of another type, leaves nothing playing.
     */
    public void tryPlayAt(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // A request for the position already playing returns at once. Any other position first
        // releases the current holder.
        if (isPlayerPlaying()) {
            if (position == playingPosition) {
                return;
            }
            stopPlaying();
        }
        try {
            // The view tag holds the model set in the live bindView. Other card types have no tag
            // here, so the adapter's item at that position is used instead.
            GoodsDetailModel model = (GoodsDetailModel) view.getTag();
            if (model == null) {
                model = getItem(position);
            }
            String url = model.getPlayUrl();
            // An empty URL returns after any current playback has already been stopped, so nothing
            // plays.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The cast throws if the holder is not a live card. The catch below logs it and
            // playback state is unchanged.
            LiveViewHolder liveHolder = (LiveViewHolder) viewHolder;
            // Ownership is recorded only on success, with the caller's view and position rather
            // than the holder's own.
            if (liveHolder.startPlay(url, model.getChats())) {
                playingHolder = liveHolder;
                playingView = view;
                playingPosition = position;
            }
        } catch (Exception e) {
            LogUtil.info("homeAdapter" + e.getMessage());
        }
    }

    /**
     * Pauses only. The playing holder and position stay recorded, so isPlayerPlaying turns false
     * while the owner is still set.
     */
    public void pausePlayer() {
        if (null != livePlayer && livePlayer.isPlaying()) {
            livePlayer.pause();
        }
    }

    /**
     * Does nothing when no holder owns the player. Otherwise it releases the holder and resets all
     * three ownership fields to their empty values.
     */
    public void stopPlaying() {
        if (playingHolder != null) {
            playingHolder.release();
            playingHolder = null;
            playingView = null;
            playingPosition = -1;
        }
    }


    /**
     * The two position arguments are not read. Only the playing view's own visible rectangle
     * decides whether to stop.
     */
    public void checkPlayerVisibility(RecyclerView recyclerView, int lastFirstPosition, int lastLastPosition) {
        if (playingView != null) {
            Rect location = new Rect();
            // Fills location with the visible part of the view in its own coordinates. A fully
            // shown 400px card gives a top of 0 and a bottom of 400.
            playingView.getLocalVisibleRect(location);
            int top = location.top;
            int viewHeight = playingView.getHeight();
            int bottom = location.bottom;
            // Any clipping at either edge stops playback. A top of 50 or a bottom of 350 on a
            // 400px card both stop it.
            if (top > 0 || bottom < viewHeight) {
                stopPlaying();
            }
        }
    }

    /**
     * When true, adapter position 0 is a header that spans the full grid width.
     */
    private boolean hasHeader;

    private boolean isHeader(int pos) {
        return hasHeader && pos == 0;
    }

    /**
     * This is only read when span sizes are computed, so it should be set before or along with
     * attaching to a grid.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * Returns false before the player is ever created, and also while it is paused.
     */
    public boolean isPlayerPlaying() {
        if (livePlayer != null) {
            boolean playing = livePlayer.isPlaying();
            return playing;
        }
        return false;
    }

    /**
     * Requires a StaggeredGridLayoutManager, or the cast throws. It scans the visible range across
     * all columns and tries to play the first live card it finds, in position order.
     */
    public void playFirstVisibleLive(RecyclerView recyclerView) {
        StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int[] firstItemOfColumns = new int[gridLayoutManager.getSpanCount()];
        int[] lastItemOfColumns = new int[gridLayoutManager.getSpanCount()];
        gridLayoutManager.findFirstVisibleItemPositions(firstItemOfColumns);
        gridLayoutManager.findLastVisibleItemPositions(lastItemOfColumns);
        // Reduces the per-column first and last positions to one range covering every column.
        int[] visiblePositionRange = findVisibleRange(firstItemOfColumns, lastItemOfColumns);
        // Both ends are inclusive. The loop stops at the first live card, whether or not tryPlayAt
        // succeeds on it.
        for (int i = visiblePositionRange[0]; i <= visiblePositionRange[1]; i++) {
            View column = gridLayoutManager.findViewByPosition(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            // Positions without a bound holder give null, which fails this check and is skipped.
            if (viewHolder instanceof LiveViewHolder) {
                tryPlayAt(column, viewHolder, i);
                break;
            }
        }
    }

    /**
     * Returns the smallest first position and the largest last position. Firsts [3, 4] and lasts
     * [7, 8] give {3, 8}.
     */
    private int[] findVisibleRange(int[] itemPositions1, int[] itemPositions2) {
        int first = itemPositions1[0];
        int last = itemPositions2[0];
        for (int i = 1; i < itemPositions1.length; i++) {
            if (first > itemPositions1[i]) {
                first = itemPositions1[i];
            }
        }
        for (int i = 1; i < itemPositions2.length; i++) {
            if (last < itemPositions2[i]) {
                last = itemPositions2[i];
            }
        }
        return new int[]{first, last};
    }


    /**
     * The pause event is observed, but this handler does nothing. The player keeps running until
     * the stop event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {

    }

    /**
     * On stop the player is only paused. The ownership fields are kept.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        pausePlayer();
    }

    /**
     * Forwards the resume event to onResumeHook, which subclasses can override.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        onResumeHook();
    }

    /**
     * Empty by default, so resuming restarts nothing unless a subclass adds it.
     */
    public void onResumeHook() {

    }
}
