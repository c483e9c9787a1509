/*
 * A FrameLayout wrapping a youth Banner carousel that shows BannerModel items, each drawn by a
 * SingleBannerView inflated from banner_third_brand. The button name, placeholder, rounded-corner,
 * width and height setters only store values. NewBannerAdapter reads them when it creates or binds
 * holders, so set them before setData or setDataWithRatio. setDataWithRatio derives the height as
 * a width times a ratio and sizes this view to it. setData resizes only when both width and height
 * are positive. Both hide the view on a null or empty list.
 */
package com.torbenia.wwdz.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ReflectUtils;
import butterknife.ButterKnife;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelBannerView extends FrameLayout {
    private Banner banner;

    private String buttonName;
    private int roundedCorners;
    /**
     * Pixel height for this view and every page; stays 0 until setbHeight or setParamRatio assigns
     * it.
     */
    private int height = 0;
    /**
     * Explicit pixel width; a value of 0 or less means match the parent, or fall back to the
     * measured or screen width.
     */
    private int width = 0;

    private List<BannerModel> data = new ArrayList<>();
    /**
     * Placeholder drawable handed to each SingleBannerView at holder creation; replaceable through
     * setLoadPlaceHolderRes.
     */
    private int placeHolderRes = R.drawable.ic_image_place_holder;

    public WheelBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelBannerView);
        // Reads the first WheelBannerView styleable attribute as the indicator spacing in pixels,
        // defaulting to 5dp.
        float mIndicatorMargin = typedArray.getDimension(0, BannerUtils.dp2px(5));
        // The TypedArray must be recycled once its value has been read.
        typedArray.recycle();

        // Passing this as the root attaches the inflated layout and returns this view, so the
        // findViewById below searches it.
        View rootView = inflate(context, R.layout.baner_wheel_view, this);
        //banner
        banner = rootView.findViewById(R.id.banner);
        banner.setIndicator(new NewIndicator(getContext()));
        // Normal and selected indicator widths are both 7dp, so the selected dot does not change
        // width.
        banner.setIndicatorNormalWidth(BannerUtils.dp2px(7));
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(7));
        banner.setIndicatorSpace((int) mIndicatorMargin);
        try {
            // Walks Banner's inner mViewPager2 and then its mRecyclerView by field name to turn
            // off nested scrolling. If a field is missing or has another type, the Throwable is
            // swallowed and the banner keeps its default behaviour.
            RecyclerView recyclerView = (RecyclerView) ReflectUtils.reflect(banner)
                    .field("mViewPager2")
                    .field("mRecyclerView")
                    .get();

            recyclerView.setNestedScrollingEnabled(false);
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * Picks the width from, in order, the measured width if laid out, else the explicit width,
     * else the screen width, else 0. For example, unmeasured with width 0, a 1080px screen and a
     * ratio of 0.4 give a height of round(432.0) = 432.
     */
    private void setParamRatio(float ratio) {
        int screenRealWidth;
        int measuredWidth = getMeasuredWidth();
        if (measuredWidth != 0) {
            screenRealWidth = measuredWidth;
        } else {
            if (width > 0) {
                screenRealWidth = width;
            } else {
                Point screenSize = ScreenUtils2.getScreenSize(getContext());

                // A null screen size gives width 0 and therefore height 0.
                screenRealWidth = screenSize==null?0:screenSize.x;
            }
        }
        height = Math.round(screenRealWidth * ratio);
    }

    public void setDataWithRatio(List<BannerModel> data, float ratio) {
        if (data != null && data.size() > 0) {
            setVisibility(VISIBLE);
            this.data = data;
            setParamRatio(ratio);

            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                // A view not yet attached has no params, so new ones are created; the width falls
                // back to MATCH_PARENT when no explicit width is set.
                layoutParams = new ViewGroup.LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, height);
            }
            layoutParams.width = width > 0 ? width : LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
            setLayoutParams(layoutParams);

            // A fresh adapter replaces the previous one; it captures the height just computed for
            // the pages it creates.
            banner.setAdapter(new NewBannerAdapter(this.data));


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

        } else {
            setVisibility(GONE);
        }
    }

    public int getCount() {

        return banner.getItemCount();
    }

    public int getCurrentItem() {

        return banner.getCurrentItem();
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setData(List<BannerModel> data) {
        if (data != null && data.size() > 0) {
            setVisibility(VISIBLE);
            this.data = data;

            // Layout params change only when both sizes are positive; otherwise the view keeps its
            // current size.
            if (width > 0 && height > 0) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(width, height);
                }
                layoutParams.width = width;
                layoutParams.height = height;

                setLayoutParams(layoutParams);
            }

            banner.setAdapter(new NewBannerAdapter(this.data));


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


        } else {
            setVisibility(GONE);
        }
    }

    public void setDelayTime(long delayTime) {

        // The null check guards a call made before initView has assigned banner.
        if (banner != null) {
            banner.setLoopTime(delayTime);
        }
    }


    public void setIndicateBottomMargin(int bottomMargin) {

        // Only the bottom indicator margin is set, after passing through ScreenUtils2.dp2px; the
        // other margins are 0.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, ScreenUtils2.dp2px(bottomMargin)));
    }


    public void setIndicator(Indicator indicator) {

        banner.setIndicator(indicator);
    }


    public void setIndicatorSpace(int indicatorMargin) {

        banner.setIndicatorSpace(indicatorMargin);
    }


    public void setLoadPlaceHolderRes(int placeHolderRes) {
        // Stored only; takes effect for holders created after this call.
        this.placeHolderRes = placeHolderRes;
    }


    public void setRoundedCorners(int roundedCorners) {
        this.roundedCorners = roundedCorners;
    }

    public void setbHeight(int height) {
        this.height = height;
    }

    public void setbWidth(int width) {
        this.width = width;
    }

    public void setUserInputEnabled(boolean isUserInput) {

    }

    /**
     * Inner, non-static class, so each holder reads the outer view's current height, buttonName,
     * placeHolderRes and roundedCorners.
     */
    class NewBannerAdapter extends BannerAdapter<BannerModel, NewBannerAdapter.ViewHolder> {

        public NewBannerAdapter(List<BannerModel> data) {
            super(data);
        }

        @Override
        public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_third_brand, parent, false);
            // Every page's image gets the outer height as read at creation time, so holders
            // created earlier keep the old height.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height);
            SingleBannerView bannerIv = view.findViewById(R.id.banner_iv);

            if (bannerIv != null) {
                bannerIv.setOpenDefaultFit(false);
                bannerIv.setButtonName(buttonName);
                bannerIv.setPlaceHolderRes(placeHolderRes);
                // This is the same view as bannerIv, looked up again to apply the height params.
                view.findViewById(R.id.banner_iv).setLayoutParams(layoutParams);
                bannerIv.setRoundedCorners(roundedCorners);
            }

            return new ViewHolder(view);
        }

        @Override
        public void onBindView(ViewHolder holder, BannerModel data, int position, int size) {
            // A null item returns early, so the holder keeps whatever it showed before.
            if (data == null) {
                return;
            }
            // Falls back to "资源位" when no name is set; this overrides the name set at creation.
            holder.bannerIv.setButtonName(ValueUtils.isEmptyText(buttonName)?"资源位":buttonName);

            holder.bannerIv.setData(data);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.banner_iv)
            SingleBannerView bannerIv;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills bannerIv from itemView's banner_iv, which onBindView relies on.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
