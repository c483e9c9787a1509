/*
 * A dismissible banner that shows a title animation and a mission view from one data bean and
 * reports its clicks for tracking. setData sizes the container and this view to 110dp, pins the
 * close and title pivots, wires the container click and loads the title. A container tap routes to
 * the bean's jump URL. The close button and the mission view's dismiss callback both end in
 * dismissView. That method either collapses the banner with animations or closes it at once, then
 * sends a close request to the service.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.wwdznet.WwdzNet;

import org.apache.commons.lang3.StringUtils;
import com.example.modelcommon.R;

public class IngotSignInView extends LinearLayout {
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.vip_selected_ingot_mission_view)
    VIPSelectedIngotMissionView vipSelectedIngotMissionView;

    @BindView(R.id.iv_ingot_title_image)
    WwdzLottieAnimationView mIvIngotTitleImage;

    /**
     * Holds the collapse animator's latest value, running from 1 down to 0, and is updated on
     * every frame in dismissView.
     */
    private float scaleFraction;

    /**
     * The tracking payload set through setViewData. While it is null, no clicks are reported. Its
     * button name is overwritten before each report, so it carries whichever click came last.
     */
    TrackViewData trackViewData;

    public IngotSignInView(Context context) {
        super(context);
        initView();
    }

    public IngotSignInView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IngotSignInView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated into this view before binding, so the annotated fields are filled
        // before the listeners below use them.
        inflate(getContext(), 2131494565, this);
        ButterKnife.bind(this);

        // The mission view's flag goes straight to dismissView: true collapses with animation, and
        // false closes at once.
        vipSelectedIngotMissionView.setOnDismissListener(new VIPSelectedIngotMissionView.DismissListener() {
            @Override
            public void onDismiss(boolean dialog) {
                if (trackViewData != null) {
                    trackViewData.setButtonName("福卡首页签到");

                    // The outer view is named explicitly because this code runs inside the
                    // listener object.
                    TrackUtil.get().report().uploadElementClick(IngotSignInView.this, trackViewData);
                }

                dismissView(dialog);
            }
        });

        mIvClose.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        if (trackViewData != null) {
            trackViewData.setButtonName("福卡首页签到关闭");
            TrackUtil.get().report().uploadElementClick(this, trackViewData);
        }
        dismissView(true);
    }

    /**
     * The click is reported before the URL check. A tap with a blank jump URL is still tracked but
     * neither routes nor dismisses.
     */
    private void onSignInClick(IngotSignInBean ingotSignInBean, View view) {
        if (trackViewData != null) {
            trackViewData.setButtonName("福卡首页签到点击");
            TrackUtil.get().report().uploadElementClick(this, trackViewData);
        }
        if (StringUtils.isBlank(ingotSignInBean.getJumpUrl())) {
            return;
        }
        RouteUtils.route(getContext(), ingotSignInBean.getJumpUrl());
        dismissView(false);
    }

    private void dismissView(boolean b) {
        // When ClickFilter reports a fast click, the whole dismissal is skipped, including the
        // close request sent at the end.
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (b) {
            EventBusUtils.postEvent(new EventMessage<>(8070));
            // Sizes are captured once before animating, and the width excludes 24dp. Example: a
            // view 360px wide at density 3 gives 360 - 72 = 288px at fraction 1 and 144px at
            // fraction 0.5.
            int bgHeight = getMeasuredHeight();
            int width = getMeasuredWidth() - ScreenUtils2.dpToPx(getContext(), 24.0F);
            ViewGroup.LayoutParams params = getLayoutParams();
            ViewGroup.LayoutParams layoutParams = flContainer.getLayoutParams();
            // The value runs from 1 to 0 over 300ms. Each frame resizes the container's height and
            // width but only this view's height.
            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.75f, 0.5f, 0.25f, 0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFraction = (float) animation.getAnimatedValue();

                    int height = Math.round(scaleFraction * bgHeight);
                    int layoutWidth = Math.round(scaleFraction * width);
                    layoutParams.height = height;
                    layoutParams.width = layoutWidth;

                    // This view's params are changed in place, and requestLayout applies them. The
                    // height matches the container's for the same fraction.
                    params.height = Math.round(scaleFraction * bgHeight);
                    flContainer.requestLayout();
                    requestLayout();
                    // This event is posted once the fraction reaches 0, which happens on the final
                    // frame. The non-animated branch posts the same event right away.
                    if (scaleFraction <= 0) {
                        EventBusUtils.postEvent(new EventMessage<>(8068));
                    }
                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();
            // The child views shrink over the same 300ms, and each one's scale is reset to 1 when
            // its animation ends, so none is left at zero scale.
            mIvClose.animate().scaleX(0).scaleY(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mIvClose.setScaleX(1);
                    mIvClose.setScaleY(1);
                }
            }).start();
            mIvIngotTitleImage.animate().scaleX(0).scaleY(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mIvIngotTitleImage.setScaleX(1);
                    mIvIngotTitleImage.setScaleY(1);
                }
            }).start();
            vipSelectedIngotMissionView.animate().scaleX(0).scaleY(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    vipSelectedIngotMissionView.setScaleX(1);
                    vipSelectedIngotMissionView.setScaleY(1);
                }
            }).start();


        } else {
            // The non-animated close posts only this event, not the one posted at the start of the
            // animated branch.
            EventBusUtils.postEvent(new EventMessage<>(8068));
        }

        // 关闭
        WwdzNet.getInstance().createService(VIPSelectedService.class).signClose().subscribe();
    }

    /**
     * Restores full size on every call, undoing any collapse left by dismissView. getLayoutParams
     * must be non-null here, so the view needs to be attached to a parent first.
     */
    public void setData(IngotSignInBean ingotSignInBean) {
        ViewGroup.LayoutParams layoutParams = flContainer.getLayoutParams();
        layoutParams.height = ViewUtil.dpToPx(110.0F);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        flContainer.requestLayout();

        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = ViewUtil.dpToPx(110.0F);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        requestLayout();
        // Pivots at the top-left make the close button and the title shrink toward that corner
        // during dismissView.
        mIvClose.setPivotX(0);
        mIvClose.setPivotY(0);
        mIvIngotTitleImage.setPivotX(0);
        mIvIngotTitleImage.setPivotY(0);

        // The listener captures this bean, so a later setData replaces it with the new one.
        flContainer.setOnClickListener(v -> onSignInClick(ingotSignInBean, v));
        if (!StringUtils.isBlank(ingotSignInBean.getTitleUrl())) {
            mIvIngotTitleImage.setVisibility(View.VISIBLE);
            LottieLoader lottieLoader = LottieLoader.create();
            // The title URL serves as both the asset folder and the animation URL. A blank URL
            // hides the title with INVISIBLE, which keeps its space in the layout.
            lottieLoader.setImageAssetsFolder(ingotSignInBean.getTitleUrl());
            lottieLoader.setUrl(ingotSignInBean.getTitleUrl());
            lottieLoader.applyTo(mIvIngotTitleImage);
        } else {
            mIvIngotTitleImage.setVisibility(View.INVISIBLE);
        }

        vipSelectedIngotMissionView.setData(ingotSignInBean);
    }

    /**
     * Stores the payload used by the three click reports. Passing null stops reporting.
     */
    public void setViewData(TrackViewData viewData1) {
        trackViewData = viewData1;
    }
}
