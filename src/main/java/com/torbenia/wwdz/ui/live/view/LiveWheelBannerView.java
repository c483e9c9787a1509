/*
 * Wraps a youth Banner carousel of LiveBannerBean pages with a dot indicator and ties its autoplay
 * to the host lifecycle. setDataWithRatio sizes this view to the current width times a ratio and
 * stores the result in bannerHeight, which NewBannerAdapter reads for every page it creates;
 * setData swaps data without resizing. When the context is a LifecycleOwner, an observer resumes
 * autoplay on ON_RESUME and pauses it on ON_STOP; it is re-added on attach and removed on detach.
 * autoPlaying keeps start and stop calls from repeating.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.LiveBannerBean;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.banner.NewIndicator;

import java.util.ArrayList;
import java.util.List;

public class LiveWheelBannerView extends FrameLayout {
    private Banner banner;
    /**
     * Page height in pixels; 0 until setDataWithRatio runs, and read by onCreateHolder for every
     * page.
     */
    private int bannerHeight = 0;
    private List<LiveBannerBean> bannerData = new ArrayList<>();
    /**
     * Starts true, so the first resume() does nothing and the first pause() stops the banner.
     */
    private boolean autoPlaying = true;
    private LifecycleEventObserver lifecycleObserver;

    public LiveWheelBannerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LiveWheelBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        // Inflates the banner layout into this view, makes it focusable, uses 7 dp for both normal
        // and selected dots, and registers the lifecycle observer only when the context itself is
        // a LifecycleOwner.
        inflate(context, R.layout.view_live_wheel_banner, this);
        banner = findViewById(R.id.banner);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // 添加轮播指示标
        NewIndicator indicator = new NewIndicator(getContext());
        banner.setIndicator(indicator);
        // 设置指示标大小
        banner.setIndicatorNormalWidth(BannerUtils.dp2px(7));
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(7));
        // 生命周期管理
        if (getContext() instanceof LifecycleOwner) {
            lifecycleObserver = new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_RESUME) {
                                resume();
                            } else if (event == Lifecycle.Event.ON_STOP) {
                                pause();
                            }
                        }
                    };
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    /**
     * 设置宽高比
     */
    private void setParamRatio(float ratio) {
        // Uses the measured width, or the screen width before the first measure; e.g. 1080 px
        // times 0.4 gives a height of 432. With no measured width and no screen size, the height
        // becomes 0.
        int width = this.getMeasuredWidth();
        if (width == 0) {
            Point screenSize = ScreenUtils2.getScreenSize(getContext());
            if (screenSize != null) {
                width = screenSize.x;
            }
        }

        bannerHeight = Math.round(width * ratio);
    }

    public void setDataWithRatio(List<LiveBannerBean> bannerBeans, float ratio) {
        // A null or empty list hides the view and keeps the previous adapter and height.
        if (bannerBeans == null || bannerBeans.size() <= 0) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        bannerData = bannerBeans;
        // The height must be computed before the adapter is set, because onCreateHolder reads
        // bannerHeight.
        setParamRatio(ratio);
        ViewGroup.LayoutParams params = this.getLayoutParams();

        // Layout params are created if none exist yet; either way the width becomes MATCH_PARENT
        // and the height bannerHeight.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = bannerHeight;
        this.setLayoutParams(params);

        banner.setAdapter(new NewBannerAdapter(bannerData));
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void resume() {
        // resume and pause act only on a state change, so repeated lifecycle events call
        // banner.start() or stop() once each.
        if (!autoPlaying) {
            banner.start();
            autoPlaying = true;
        }
    }

    public void pause() {
        if (autoPlaying) {
            banner.stop();
            autoPlaying = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adds the observer again after a detach has removed it; the null check skips views whose
        // context was not a LifecycleOwner at creation.
        if (lifecycleObserver != null && getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (lifecycleObserver != null && getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(lifecycleObserver);
        }
        super.onDetachedFromWindow();
    }

    public void setData(List<LiveBannerBean> bannerBeans) {
        // Like setDataWithRatio but without resizing: pages use whatever bannerHeight was last
        // computed, 0 if it never was.
        if (bannerBeans == null || bannerBeans.size() <= 0) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        bannerData = bannerBeans;
        banner.setAdapter(new NewBannerAdapter(bannerData));
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class NewBannerAdapter extends BannerAdapter<LiveBannerBean, NewBannerAdapter.ViewHolder> {

        public NewBannerAdapter(List<LiveBannerBean> datas) {
            super(datas);
        }

        @Override
        public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.banner_newbanner_item, parent, false);
            // Each page's bannerIv gets MATCH_PARENT width and bannerHeight height, with default
            // fitting turned off.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
            LiveSingeBannerView bannerView = view.findViewById(R.id.bannerIv);
            bannerView.setOpenDefaultFit(false);
            view.findViewById(R.id.bannerIv).setLayoutParams(params);
            return new ViewHolder(view);
        }

        @Override
        public void onBindView(ViewHolder holder, LiveBannerBean data, int position, int size) {
            // Null entries bind nothing, so the holder keeps whatever it showed before.
            if (data == null) {
                return;
            }
            holder.bannerIv.setData(data);
        }

        /**
         * ButterKnife fills bannerIv through the generated binder when the holder is constructed.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.bannerIv)
            LiveSingeBannerView bannerIv;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
