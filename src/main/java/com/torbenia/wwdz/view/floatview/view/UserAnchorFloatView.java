/*
 * Hosts a floating anchor that shows one of several child widgets, chosen by a model's view type,
 * and slides partly aside while an attached list scrolls. setFloatViewData hides the whole anchor
 * for a logged-out user or a null model. Otherwise it hides the children and shows the one
 * matching the type, creating the auction record child lazily inside llContainer. A RecyclerView
 * scroll listener calls scheduleShowOrHide, which posts exit or enter messages to a main-thread
 * Handler; the handler animates translation and alpha and records the outcome in hidden. When the
 * context is a LifecycleOwner, pause ends any auction preview, and destroy clears pending
 * messages.
 */
package com.torbenia.wwdz.view.floatview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.floatview.model.AuctionRecordModel;
import com.torbenia.wwdz.view.floatview.model.ExclusiveServiceModel;
import com.torbenia.wwdz.view.floatview.model.FloatViewAnchorModel;
import com.torbenia.wwdz.view.floatview.model.ResourceImageModel;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;

import java.util.HashMap;

/**
 * 用户锚点浮窗
 */
public class UserAnchorFloatView extends RelativeLayout implements LifecycleObserver {
    /**
     * 专属服务
     */
    @BindView(R.id.float_view_exclusive_service)
    ExclusiveServiceView float_view_exclusive_service;
    /**
     * 竞拍记录
     */
    AuctionRecordView auctionRecordView;
    /**
     * 资源图
     */
    @BindView(R.id.float_view_resource_image)
    ResourceImageView float_view_resource_image;
    /**
     * 鉴定记录
     */
    @BindView(R.id.float_view_identify_record)
    IdentifyRecordView float_view_identify_record;
    /**
     * 竞拍记录容器
     */
    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    /**
     * Shake animation currently in use. It is null until the first playRotateAnimation call, and
     * each later call cancels it and replaces it.
     */
    private @Nullable
    AnimatorSet animatorSet;

    /**
     * 悬浮窗是否隐藏
     */
    private boolean hidden = false;

    /**
     * Both constructors inflate and bind through initView, so the children exist once construction
     * returns.
     */
    public UserAnchorFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserAnchorFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 隐藏子view
     */
    private void hideAllViews() {
        // The identify record child is not touched here, so it keeps its visibility across data
        // updates.
        ViewUtils.setViewVisible(float_view_exclusive_service, false);
        // The auction record child exists only after the first type 2 model, so it may still be
        // null.
        if (auctionRecordView != null) {
            ViewUtils.setViewVisible(auctionRecordView, false);
        }
        ViewUtils.setViewVisible(float_view_resource_image, false);

    }

    private void initView() {
        // Inflating with this as root attaches the layout's views under this RelativeLayout, where
        // ButterKnife.bind then finds the annotated children.
        inflate(getContext(), 2131493380, this);
        ButterKnife.bind(this);

        try {
            // Only a LifecycleOwner context delivers the pause and destroy callbacks below; with
            // any other context they never fire. Any exception while registering is ignored.
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 监听列表滚动，滚动时收起浮窗，停止后展开
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Removing before adding keeps repeated calls with the same list from registering the
            // listener twice.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }


    /**
     * 竞拍记录是否 正在预览
     */
    public boolean isAuctionRecordPreviewing() {
        // True only when the auction record child exists, is visible and reports its preview as
        // showing.
        if (isAuctionRecordVisible() && auctionRecordView != null && auctionRecordView.isPreviewShowing()) {
            return true;
        }
        return false;
    }

    /**
     * 竞拍记录是否显示
     */
    public boolean isAuctionRecordVisible() {
        return ViewUtils.isViewVisible(auctionRecordView);
    }


    /**
     * 专属服务是否显示
     */
    public boolean isExclusiveServiceVisible() {
        return ViewUtils.isViewVisible(float_view_exclusive_service);
    }

    /**
     * 资源图是否显示
     */
    public boolean isResourceImageVisible() {
        return ViewUtils.isViewVisible(float_view_resource_image);
    }

    /**
     * 去除红点
     */
    public void dismissExclusiveService() {
        if (isExclusiveServiceVisible()) {
            // Runs only while the service child is visible, so calling it while another child is
            // shown does nothing.
            float_view_exclusive_service.refreshUnreadPoint();
        }
    }


    /**
     * 结合滚动
     */
    private static final int WHAT_EXIT = 111;
    /**
     * Message codes for the handler. scheduleShowOrHide removes both before posting, so at most
     * one is pending.
     */
    private static final int WHAT_ENTER = 222;
    /**
     * Bound to the main looper, so the animations start on the UI thread whichever thread posts
     * the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Exit cases, checked in order. A visible service guide is only hidden, and the anchor
            // does not move. A visible auction record that is previewing returns before hidden is
            // set. A visible auction record otherwise slides 45 dp right and fades to half
            // opacity. Any other case slides 45 dp right.
            if (msg.what == WHAT_EXIT) {
                if (isExclusiveServiceVisible() && float_view_exclusive_service.isGuideShown()) {
                    float_view_exclusive_service.hideGuide();
                } else if(isAuctionRecordVisible()) {
                    if(isAuctionRecordPreviewing()) {
                        //竞拍记录正在预览，不做任何处理
                        return;
                    }
                    animate().translationX(ViewUtil.dpToPx(45.0F))
                            .alpha(0.5f)
                            .start();
                } else {
                    animate().translationX(ViewUtil.dpToPx(45.0F)).start();
                }
                // This is set in the guide case too, so after the guide is hidden, later hide
                // requests are skipped until an enter clears it. The previewing case never reaches
                // here, so a later scroll can try the exit again.
                hidden = true;
            } else if (msg.what == WHAT_ENTER) {
                // Undoes the exit slide. Alpha is always reset, since the shown child may have
                // changed since it was lowered.
                if (isAuctionRecordVisible()) {
                    animate().translationX(ViewUtil.dpToPx(0.0F))
                            .alpha(1.0f)
                            .start();
                } else {
                    animate().translationX(0).alpha(1.0f).start();
                }
                // Cleared so that the next scroll start can post an exit again.
                hidden = false;
            }
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // While the resource image child is visible, the anchor ignores scrolling and stays
            // where it is.
            if(isResourceImageVisible()) {
                return;
            }
            // Example: a drag start, any state other than idle, calls this with false and the
            // anchor exits at once. Settling to idle calls it with true and the anchor returns 100
            // ms later, unless scrolling restarts within that window and cancels the enter.
            scheduleShowOrHide(newState == RecyclerView.SCROLL_STATE_IDLE);
        }
    };

    /**
     * Cancels any pending enter or exit first, so only the latest request counts. A show posts the
     * enter after 100 ms. A hide posts the exit at once unless hidden is already true; in that
     * case the cancellation alone keeps the anchor aside.
     */
    public void scheduleShowOrHide(boolean show) {
        handler.removeMessages(WHAT_ENTER);
        handler.removeMessages(WHAT_EXIT);
        if (show) {
            handler.sendEmptyMessageDelayed(WHAT_ENTER, 100);
        } else {
            if(hidden) {
                return;
            }
            handler.sendEmptyMessage(WHAT_EXIT);
        }
    }


    /**
     * 播放震动动画
     */
    public void playRotateAnimation() {

        try {
            if (animatorSet != null) {
                // Under Android's Animator rules, cancelling a running set also fires its end
                // listener, so an interrupted shake still runs the reload and event below.
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            // Rotates to 10 degrees in 83 ms, then to -5 in 167 ms, then to 0 in 83 ms, 333 ms in
            // all. Each step starts from the rotation the previous one left.
            animatorSet.playSequentially(
                    ObjectAnimator.ofFloat(this, "rotation", 10).setDuration(83),
                    ObjectAnimator.ofFloat(this, "rotation", -5).setDuration(167),
                    ObjectAnimator.ofFloat(this, "rotation", 0).setDuration(83)
            );
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // After the shake the anchor data is loaded again, and the
                    // auction_offer_scroll_list event goes to Flutter with an empty argument map.
                    FloatViewUtil.loadFloatViewAnchor(getContext());
                    FlutterPluginManager.sendEvent("auction_offer_scroll_list", new HashMap<>());
                }
            });
            animatorSet.start();
        } catch (Exception e) {
            // Any failure to build or start the animation is printed, and the shake is skipped.
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (auctionRecordView != null) {
            // Pending preview work is cancelled, and every queued enter or exit is removed, so
            // none of them runs after the owner is destroyed.
            auctionRecordView.cancelPendingPreview();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (auctionRecordView != null) {
            // Pausing the owner ends any auction preview in progress.
            auctionRecordView.finishPreview();
        }
    }

    public void setFloatViewData(FloatViewAnchorModel floatViewAnchorModel) {
        try {
            // A logged-out user or a null model hides the whole anchor, including whichever child
            // was shown before.
            if (!AccountUtil.isLogin()) {
                setVisibility(GONE);
                return;
            }
            if (floatViewAnchorModel == null) {
                setVisibility(GONE);
                return;
            }

            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }

            // The three switchable children are hidden first, so at most one of them ends up
            // visible. If the switch is off, parsing returns null or the type is not 1, 2 or 3,
            // the anchor stays visible with none of them shown.
            hideAllViews();

            //1.专属服务
            if (floatViewAnchorModel.getViewType() == 1) {
                ExclusiveServiceModel exclusiveServiceModel = FloatViewUtil.parseExclusiveServiceModel(floatViewAnchorModel);
                if (FloatViewUtil.isExclusiveServiceSwitchOn() && exclusiveServiceModel != null) {
                    float_view_exclusive_service.setViewDate(exclusiveServiceModel);
                    ViewUtils.setViewVisible(float_view_exclusive_service, true);
                }
            }

            //2.竞拍记录
            else if (floatViewAnchorModel.getViewType() == 2) {
                AuctionRecordModel auctionRecordModel = FloatViewUtil.parseAuctionRecordModel(floatViewAnchorModel);
                if (FloatViewUtil.isAuctionRecordSwitchOn() && auctionRecordModel != null) {
                    // The auction record child is created on first use and added to llContainer
                    // once, then reused for later models.
                    if (auctionRecordView == null) {
                        auctionRecordView = new AuctionRecordView(getContext());
                        llContainer.addView(auctionRecordView);
                    }
                    auctionRecordView.setViewDate(auctionRecordModel);
                    ViewUtils.setViewVisible(auctionRecordView, true);
                }
            }

            //3.资源图
            else if (floatViewAnchorModel.getViewType() == 3) {
                ResourceImageModel resourceImageModel = FloatViewUtil.parseResourceImageModel(floatViewAnchorModel);
                // A resource image needs a model, an img object and a non-empty url; unlike the
                // other two types, no switch is checked.
                if (resourceImageModel != null && resourceImageModel.getImg() != null && !TextUtils.isEmpty(resourceImageModel.getImg().getUrl())) {
                    float_view_resource_image.setViewDate(resourceImageModel);
                    ViewUtils.setViewVisible(float_view_resource_image, true);
                }
            }
        } catch (Exception e) {
            // Any exception during parsing or binding is printed and swallowed, leaving the
            // children as far as the update got.
            e.printStackTrace();
        }
    }


}
