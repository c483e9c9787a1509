/*
 * Implements the house variant of the auction detail title bar as two stacked rows, a transparent
 * one and a gray one, whose opacities cross-fade as a bound RecyclerView scrolls. The constructors
 * inflate the layout, bind the views, size the status-bar spacers and then call showIngotEntry. If
 * a stored jump URL exists, showIngotEntry swaps the footprint icons for ingot icons. Back,
 * footprint and share taps go through onViewClicked, which reports them to tracking and forwards
 * them to the inherited optionListener. showIngotAnimation lays a Lottie view over the white
 * ingot, plays it once, and restores the static ingot icons when it ends.
 */
package com.torbenia.wwdz.ui.item.auction.view.title;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.StatusBarDarkModeHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.util.StringUtil;

/**
 * @Description: 拍卖详情-顶部按钮
 */
public class AuctionTitleBarHouse extends BaseAuctionTitleBar {

    public AuctionTitleBarHouse(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionTitleBarHouse(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @BindView(R.id.ll_title_transparent)
    LinearLayout ll_title_transparent;
    @BindView(R.id.status_height_transparent)
    View status_height_transparent;
    @BindView(R.id.ll_title_gray)
    LinearLayout ll_title_gray;
    @BindView(R.id.status_height_gray)
    View status_height_gray;
    @BindView(R.id.tv_title_black)
    TextView tv_title_black;
    @BindView(R.id.iv_footprint_white)
    ImageView iv_footprint_white;
    @BindView(R.id.tv_footprint_black)
    TextView tv_footprint_black;
    @BindView(R.id.tv_detail_ingot_white)
    ImageView tv_detail_ingot_white;
    @BindView(R.id.tv_detail_ingot_black)
    ImageView tv_detail_ingot_black;
    @BindView(R.id.iv_detail_ingot_golden)
    WwdzLottieAnimationView iv_detail_ingot_golden;

    /**
     * Running sum of every vertical dy reported since bindScrollListener was called, and it can go
     * negative. It is never reset, so binding a second list adds to the same total.
     */
    private int scrollOffset = 0;

    /**
     * Order matters here: the layout must be inflated and bound before any field is touched. Both
     * rows start with the transparent row fully opaque and the gray row hidden, which matches a
     * scroll offset of zero.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_auction_title_bar_house, this);
        ButterKnife.bind(this);
        ViewUtil.setViewHeightToStatusBar(status_height_transparent);
        ViewUtil.setViewHeightToStatusBar(status_height_gray);
        // The ingot preference is read once, at construction. A URL stored later is not picked up
        // unless showIngotEntry is called again.
        showIngotEntry();
        ll_title_transparent.setAlpha(1);
        ll_title_gray.setAlpha(0);
    }

    @OnClick({R.id.fl_back_black, R.id.tv_footprint_black, R.id.iv_share_black})
    public void onViewClicked(View view) {
        // ClickFilter.isQuickClick drops taps that come too close together before any branch runs.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_back_black:
                // Back finishes the host only when the context is an Activity; otherwise the tap
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
                break;
            case R.id.tv_footprint_black:
                TrackUtil.get().report().uploadElement(view, "顶部-足迹", true);
                // Footprint and share are reported to tracking first and then forwarded. With no
                // listener set, only the report happens.
                if (optionListener != null) {
                    optionListener.onFootprintClick();
                }
                break;
            case R.id.iv_share_black:
                TrackUtil.get().report().uploadElement(view, "顶部-分享", true);
                if (optionListener != null) {
                    optionListener.onShareClick();
                }
                break;
            default:
                break;
        }
    }

    public void setTitle(String title) {
        tv_title_black.setText(title);
    }

    /**
     * Adds a listener that turns the accumulated scroll into a cross-fade. The gray row's alpha
     * rises linearly from 0 at offset 0 to 1 at twice ViewUtil.titleBarTopOffset, and the
     * transparent row gets the complement. For example, with titleBarTopOffset at 100, an offset
     * of 50 gives 50 / 200 = 0.25, so the transparent row shows at 0.75 and the gray row at 0.25.
     * Beyond 200, both alphas clamp.
     */
    public void bindScrollListener(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                float transparentAlpha;
                // Negative totals clamp to 0, which keeps the transparent row fully shown.
                if (scrollOffset < 0) {
                    transparentAlpha = 0;
                } else if (scrollOffset > ViewUtil.titleBarTopOffset * 2) {
                    transparentAlpha = 1;
                } else {
                    transparentAlpha = scrollOffset * 1f / (ViewUtil.titleBarTopOffset * 2);
                }
                // Skips the update when both alphas already match. This avoids calling the status
                // bar helper on every event while the offset stays inside a clamped range.
                if (ll_title_transparent.getAlpha() == 1 - transparentAlpha && ll_title_gray.getAlpha() == transparentAlpha) {
                    return;
                }
                ll_title_transparent.setAlpha(1 - transparentAlpha);
                ll_title_gray.setAlpha(transparentAlpha);
                // The flag passed to the helper is true only once the gray row is fully opaque.
                // This cast requires the view's context to be an Activity.
                StatusBarDarkModeHelper.setLightStatusBar((Activity) getContext(), transparentAlpha == 1);
            }
        });
    }

    /**
     * Plays the ingot shake animation only when an ingot jump URL is stored and no animation is
     * already running. Each call that passes both checks adds one end listener, which removes
     * itself.
     */
    public void showIngotAnimation() {
        if (StringUtil.isEmpty(PreferenceUtil.getInstance().getString("sp_order_detail_ingot_jump_url"))) {
            return;
        }
        if (iv_detail_ingot_golden.isAnimating()) {
            return;
        }
        iv_detail_ingot_golden.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing itself keeps listeners from piling up across repeated plays.
                animation.removeListener(this);
                //动画结束金元宝消失，原来的元宝显示，关闭一个，显示一个
                iv_detail_ingot_golden.setVisibility(View.GONE);
                tv_detail_ingot_white.setVisibility(VISIBLE);
                tv_detail_ingot_black.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Deferred with post so the white ingot's size and position are read on a later UI-thread
        // pass, instead of now, when they may still be zero.
        tv_detail_ingot_white.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (tv_detail_ingot_white == null || iv_detail_ingot_golden == null) {
                        return;
                    }
                    //先设置位置和tv元宝位置重叠，大小一致
                    ViewGroup.LayoutParams params = iv_detail_ingot_golden.getLayoutParams();
                    params.width = tv_detail_ingot_white.getWidth();
                    params.height = tv_detail_ingot_white.getHeight();
                    iv_detail_ingot_golden.setLayoutParams(params);
                    iv_detail_ingot_golden.setX(tv_detail_ingot_white.getX());
                    // X is copied unchanged, while Y adds the status bar height to the white
                    // ingot's own Y.
                    iv_detail_ingot_golden.setY(tv_detail_ingot_white.getY() + ScreenUtils2.getStatusBarHeight(getContext()));
                    iv_detail_ingot_golden.setVisibility(View.VISIBLE);
                    //动画显示，tv元宝关闭
                    tv_detail_ingot_white.setVisibility(View.INVISIBLE);
                    tv_detail_ingot_black.setVisibility(View.INVISIBLE);

                    // Loads the animation from the bundled file path with a repeat count of 0, so
                    // it plays a single time and onAnimationEnd then restores the icons.
                    LottieLoader loader = LottieLoader.create();
                    loader.setUrl("lottie/ingot_shake_animator.json");
                    loader.setFromFile(true);
                    loader.setRepeatCount(0);
                    loader.applyTo(iv_detail_ingot_golden);

                } catch (Exception e) {
                    // Any failure is printed and swallowed. If it happens after the static icons
                    // were set invisible, they stay hidden.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the tracking payload before checking the URL, but returns without reporting or
     * changing visibility when the stored jump URL is empty. In that case the footprint icons stay
     * as laid out. With a URL, it reports an exposure, hides both footprint icons, shows both
     * ingot icons and makes only the white one clickable.
     */
    public void showIngotEntry() {
        String jumpUrl = PreferenceUtil.getInstance().getString("sp_order_detail_ingot_jump_url");
        String agentTraceInfo = PreferenceUtil.getInstance().getString("sp_order_detail_ingot_agentTraceInfo");
        TrackViewData viewData = new TrackViewData();
        viewData.setButtonName("集卡入口");
        viewData.setJumpUrl(jumpUrl);
        viewData.setAgentTraceInfo_(agentTraceInfo);
        if (StringUtil.isEmpty(jumpUrl)) {
            return;
        }
        TrackUtil.get().report().uploadElementShow(tv_detail_ingot_white, viewData);
        iv_footprint_white.setVisibility(View.INVISIBLE);
        tv_footprint_black.setVisibility(View.INVISIBLE);
        tv_detail_ingot_black.setVisibility(View.VISIBLE);
        tv_detail_ingot_white.setVisibility(View.VISIBLE);
        // The lambda captures this call's jumpUrl and viewData, so a later preference change needs
        // another showIngotEntry call to take effect.
        tv_detail_ingot_white.setOnClickListener(v -> {
            onIngotClick(viewData, jumpUrl, v);
        });
    }

    /**
     * Reports the click with the same payload used for the exposure, then routes to the captured
     * URL.
     */
    private void onIngotClick(TrackViewData viewData, String jumpUrl, View v) {
        TrackUtil.get().report().uploadElementClick(tv_detail_ingot_white, viewData);
        //元宝跳转
        RouteUtils.route(getContext(), jumpUrl);
    }
}
