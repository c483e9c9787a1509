/*
 * Shows bidder entries from an auction detail one at a time, each sliding up and fading in below
 * the earlier ones, and loops through the list. setBannerData stores the bidders, and startScroll
 * begins a chain: scheduleItem posts showBidItem on the main-thread handler after two seconds, and
 * showBidItem schedules the next index. The scrolling flag, the handler and the content container
 * are shared by these methods, and stopScroll and the lifecycle callbacks end the chain by
 * clearing pending posts. setLifecycle must be called first, because showBidItem only adds entries
 * while that lifecycle is resumed.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.BargainPriceVOBean;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class BidContentAutoScrollView extends LinearLayout implements LifecycleObserver {
    /**
     * Container that receives the inflated entries. ButterKnife binds it in initView, and every
     * shown entry changes both its children and its translationY.
     */
    @BindView(R.id.ll_content_view)
    LinearLayout ll_content_view;
    /**
     * Current banner position, read only by onResume: at position 0, an item with a video keeps
     * scrolling from resuming.
     */
    private int bannerIndex;
    private AuctionDetailModel auctionDetail;
    /**
     * Set through setLifecycle; while it is null, showBidItem drops every post and nothing
     * appears.
     */
    private Lifecycle lifecycle;
    /**
     * Bound to the main looper, so the delayed entry posts run on the UI thread; removing all of
     * its callbacks is how scrolling is cut off.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public BidContentAutoScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BidContentAutoScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setBannerCurrentIndex(int currentIndex) {
        bannerIndex = currentIndex;

    }

    /**
     * Needs at least three bidders; with fewer, it returns before touching the handler, so an
     * earlier list keeps scrolling. An item with a video does not start scrolling here. Any
     * exception, including one from a null item, is printed and ignored.
     */
    public void setBannerData(AuctionDetailModel auctionDetail) {
        try {
            this.auctionDetail = auctionDetail;
            BargainPriceVOBean bargainPriceVO = auctionDetail.getItemVO().getBargainPriceVO();
            if (bargainPriceVO == null || !ValueUtils.isNotEmptyCollection(bargainPriceVO.getBargainUserVO()) || bargainPriceVO.getBargainUserVO().size() < 3) {
                return;
            }
            // Drops pending posts of an older chain so it cannot keep appending entries alongside
            // the new one.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            // Resetting scrolling lets startScroll begin again. The previous list reference is
            // dropped, leaving the list object itself untouched.
            if (ValueUtils.isNotEmptyCollection(bargainUsers)) {
                scrolling = false;
                ll_content_view.removeAllViews();
                bargainUsers = null;
            }
            bargainUsers = auctionDetail.getItemVO().getBargainPriceVO().getBargainUserVO();
            if (!ValueUtils.isNotEmptyText(auctionDetail.getItemVO().getVideo())) {
                startScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bidders shown in order; each delayed post reads this field when it runs, so replacing it
     * changes what later posts show.
     */
    private List<BargainPriceVOBean.BargainUserVODTO> bargainUsers;

    /**
     * True while a post chain runs; it stops startScroll from launching a second chain that would
     * post in parallel. stopScroll and setBannerData clear it.
     */
    private boolean scrolling;

    /**
     * Does nothing unless there are at least three bidders and no chain is running; otherwise it
     * empties the container and schedules the first entry.
     */
    public void startScroll() {
        if (!ValueUtils.isNotEmptyCollection(bargainUsers) || bargainUsers.size() < 3 || ll_content_view == null || scrolling) {
            return;
        }
        scrolling = true;
        ll_content_view.removeAllViews();
        scheduleItem(0);
    }

    /**
     * Stops scrolling only when the current item has a video; setBannerData must have stored a
     * model first.
     */
    public void stopForVideo() {
        if (ValueUtils.isNotEmptyText(auctionDetail.getItemVO().getVideo())) {
            stopScroll();
        }
    }

    /**
     * Resets the flag as well as clearing posts, so a later startScroll can begin again from the
     * first entry.
     */
    private void stopScroll() {
        if (handler == null || ll_content_view == null) {
            return;
        }
        scrolling = false;
        ll_content_view.removeAllViews();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Inflates the entry now without attaching it, then posts its display two seconds later. With
     * four bidders, entries appear at 2, 4, 6 and 8 seconds; the post for index 4 clears the list
     * at 10 seconds, and entry 0 returns at 12. An exception before the post is swallowed and no
     * further post is queued.
     */
    public void scheduleItem(int index) {
        try {
            if (ValueUtils.isNotEmptyCollection(bargainUsers) && ll_content_view != null) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.bid_auto_scroll_item, this, false);
                ImageView iv_img = inflate.findViewById(R.id.iv_img);
                TextView tv_title = inflate.findViewById(R.id.tv_title);
                LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                int translation = ViewUtil.dpToPx(32.0F);
                handler.postDelayed(()->{showBidItem(index,iv_img,tv_title,inflate,translation,ll_item);},2000);
            }
        }catch (Exception e){

        }

    }

    /**
     * Appends the entry and animates it over 200 ms: the whole container slides up by 32 dp while
     * the new entry slides in and fades to 1 if it is the first entry, or to 0.6 otherwise. If the
     * lifecycle is not resumed, it returns without scheduling, so the chain ends there.
     */
    private void showBidItem(int index, ImageView iv_img, TextView tv_title, View inflate, int translation, LinearLayout ll_item) {
        if (bargainUsers.size() > index) {
            if (lifecycle==null||lifecycle.getCurrentState()!= Lifecycle.State.RESUMED){
                return;
            }
            if (!TextUtils.isEmpty(bargainUsers.get(index).getCleanAvatar())) {
                ImageLoader.RequestBuilder imageBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), bargainUsers.get(index).getCleanAvatar());
                imageBuilder.setDontAnimate(true);
                imageBuilder.setSkipMemoryCache(true);
                ImageLoader.load(imageBuilder.build(), iv_img);
            }
            tv_title.setText(bargainUsers.get(index).getTitle());
            // Appending at the end keeps entries in display order; setDataAlpha relies on the
            // newest entry being the last child.
            ll_content_view.addView(inflate, ll_content_view.getChildCount());
            ObjectAnimator animator0 = ObjectAnimator.ofFloat(ll_content_view, "translationY", translation, 0);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ll_item, "alpha", 0, index == 0 ? 1f : 0.6f);
            ObjectAnimator itemAnimator = ObjectAnimator.ofFloat(ll_item, "translationY", translation, 0);
            // For the first entry, the image and title are also raised to full opacity, which
            // marks that entry for setDataAlpha to leave alone.
            alphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (index == 0) {
                        iv_img.setAlpha(1f);
                        tv_title.setAlpha(1f);
                        ll_item.setAlpha(1f);
                    }

                }
            });
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200);
            animatorSet.play(itemAnimator).with(alphaAnimator).with(animator0);
            animatorSet.start();
            // Each shown entry schedules the next one, which is what keeps the loop going.
            scheduleItem(index + 1);
            setDataAlpha(index);
        }else {
            // Past the last bidder, the entries are cleared and the loop restarts at index 0.
            ll_content_view.removeAllViews();
            scheduleItem(0);
        }
    }

    /**
     * Sets opacity by distance from the newest entry: the newest gets 0.6, the previous one 0.8
     * and the one before that 1, so older entries grow brighter. An entry whose image is already
     * at 1 is left unchanged, so once raised it stays at full opacity.
     */
    public void setDataAlpha(int index) {
        if (ll_content_view == null) return;
        if (ll_content_view.getChildCount() > 0) {
            View childAt = ll_content_view.getChildAt(ll_content_view.getChildCount() - 1);
            ImageView iv_img1 = childAt.findViewById(R.id.iv_img);
            TextView tv_title1 = childAt.findViewById(R.id.tv_title);
            LinearLayout ll_item1 = childAt.findViewById(R.id.ll_item);
            if (iv_img1.getAlpha() != 1f) {
                iv_img1.setAlpha(0.6f);
                tv_title1.setAlpha(0.6f);
                ll_item1.setAlpha(0.6f);
            }
        }
        if (ll_content_view.getChildCount() > 1) {
            View childAt = ll_content_view.getChildAt(ll_content_view.getChildCount() - 2);
            ImageView iv_img1 = childAt.findViewById(R.id.iv_img);
            TextView tv_title1 = childAt.findViewById(R.id.tv_title);
            LinearLayout ll_item1 = childAt.findViewById(R.id.ll_item);
            if (iv_img1.getAlpha() != 1f) {
                iv_img1.setAlpha(0.8f);
                tv_title1.setAlpha(0.8f);
                ll_item1.setAlpha(0.8f);
            }
        }
        if (ll_content_view.getChildCount() > 2) {
            View childAt = ll_content_view.getChildAt(ll_content_view.getChildCount() - 3);
            ImageView iv_img1 = childAt.findViewById(R.id.iv_img);
            TextView tv_title1 = childAt.findViewById(R.id.tv_title);
            LinearLayout ll_item1 = childAt.findViewById(R.id.ll_item);
            if (iv_img1.getAlpha() != 1f) {
                iv_img1.setAlpha(1f);
                tv_title1.setAlpha(1f);
                ll_item1.setAlpha(1f);
            }
        }
    }

    /**
     * Inflates the container layout into this view and binds ll_content_view; both constructors
     * call it, so the field is set before any other method runs.
     */
    public void initView() {
        inflate(getContext(), R.layout.bid_auto_scroll, this);
        ButterKnife.bind(this);
    }

    /**
     * Registers this view for the lifecycle callbacks below; the lifecycle passed in must be
     * non-null.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    /**
     * Clears all posts and unregisters; the null lifecycle left behind also makes any remaining
     * post return early.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
            lifecycle = null;
        }
    }
    /**
     * Pausing stops the chain and clears the entries, so resuming starts the list over from the
     * first bidder.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        stopScroll();
    }

    /**
     * With no model yet there is nothing to show; at banner position 0, an item with a video stays
     * still.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (auctionDetail == null || auctionDetail.getItemVO() == null) {
            return;
        }
        if (bannerIndex == 0 && ValueUtils.isNotEmptyText(auctionDetail.getItemVO().getVideo())) {
            return;
        }
        startScroll();
    }
}
