package com.torbenia.wwdz.ui.live.userroom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.AppraisalLiveBean;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;

/**
 * Shows a platform appraisal badge image, a line of statistics text and a link icon, and hides
 * itself after a configured delay. The badge is loaded only when an image URL is set, with its
 * width scaled to keep the image's aspect ratio at the current height. displayMode chooses the
 * layout and, in mode 2, changes the badge height, background and link icon based on whether text
 * is present. setContentData and refresh redraw the view and restart the hide timer, and this view
 * is itself the Runnable that hides it.
 */
public class LiveUserAppraisalDataView extends FrameLayout implements Runnable {
    /**
     * Left at 0 when there are no attributes, which picks the inner layout; with attributes the
     * default is 1, which picks the v3 layout.
     */
    private int displayMode;

    private ImageView platformIdentImage;
    private TextView statisticalText;
    private ImageView platformIdentLink;

    /**
     * Set only by setContentData; refresh reads it and hides the whole view when it is null.
     */
    private AppraisalLiveBean appraisalData;

    public LiveUserAppraisalDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public LiveUserAppraisalDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AppraisalDataView, defStyleAttr, 0);
            displayMode = typedArray.getInt(R.styleable.AppraisalDataView_displayMode, 1);
            typedArray.recycle();
        }
        // Only mode 1 uses the v3 layout; every other value, including 0, uses the inner layout.
        int layoutRes = (displayMode == 1) ? R.layout.layout_live_user_appraisal_data_view_v3 : R.layout.layout_live_user_appraisal_data_view_inner;
        LayoutInflater.from(getContext()).inflate(layoutRes, this);

        platformIdentImage = findViewById(R.id.iv_image);
        statisticalText = findViewById(R.id.tv_statistical_text);
        platformIdentLink = findViewById(R.id.iv_link);

        //默认不显示
        setVisibility(GONE);

        // The whole view is clickable; onPlatformIdentClick ignores taps when there is no data or
        // no URL.
        setOnClickListener(this::onPlatformIdentClick);
    }

    /**
     * Reads the delay from the liveResourceDelayedTime config, with "180000" ms (three minutes) as
     * the default. It removes any pending hide before posting a new one, so only the latest timer
     * is live.
     */
    private void scheduleHide() {

        String defaultValue = "180000";
        String config = WwdzConfigHelper.getConfig("liveResourceDelayedTime", defaultValue);
        LogConfig.logInfo("取出的时间：" + config);
        removeCallbacks(this);
        postDelayed(this, ValueUtils.parseIntSafe(config));
    }

    private void onPlatformIdentClick(View v) {
        if (null == appraisalData || TextUtils.isEmpty(appraisalData.getShowPlatformIdentUrl())) {
            return;
        }
        String platformIdentUrl = appraisalData.getShowPlatformIdentUrl();
        SchemeUtil.openUrl(getContext(), platformIdentUrl);
    }

    public void refresh() {
        if (appraisalData == null) {
            //没有鉴别数据时，视图不显示
            setVisibility(GONE);
            return;
        }
        // Made visible here, and run() hides it again once the delay posted at the end of this
        // method has passed.
        setVisibility(VISIBLE);

        platformIdentImage.setVisibility(TextUtils.isEmpty(appraisalData.getShowPlatformIdentImg()) ? GONE : VISIBLE);
        // A missing URL makes the link INVISIBLE rather than GONE, so it still keeps its space;
        // mode 2 below then sets it again based only on whether text is present.
        platformIdentLink.setVisibility(TextUtils.isEmpty(appraisalData.getShowPlatformIdentUrl()) ? INVISIBLE : VISIBLE);

        if (displayMode == 2) {
            //根据文本数据是否为空，调整图标高度、背景和边距
            if (TextUtils.isEmpty(appraisalData.getStatisticalDisplayText())) {
                ViewGroup.LayoutParams layoutParams = platformIdentImage.getLayoutParams();
                layoutParams.height = ScreenUtils2.dpToPxInt(getContext(), 22);
                platformIdentImage.setLayoutParams(layoutParams);

                ViewGroup parent = (ViewGroup) platformIdentImage.getParent();
                parent.setBackgroundResource(com.example.modelcommon.R.color.translucent);
                parent.setPadding(0, 0, 0, 0);

                platformIdentLink.setVisibility(GONE);
            } else {
                ViewGroup.LayoutParams layoutParams = platformIdentImage.getLayoutParams();
                layoutParams.height = ScreenUtils2.dpToPxInt(getContext(), 16);
                platformIdentImage.setLayoutParams(layoutParams);

                ViewGroup parent = (ViewGroup) platformIdentImage.getParent();
                parent.setBackgroundResource(R.drawable.layer_live_user_appraisal_data_view_label);
                int hPadding = ScreenUtils2.dpToPxInt(getContext(), 3);
                parent.setPadding(hPadding, 0, hPadding, 0);

                platformIdentLink.setVisibility(VISIBLE);
            }
        }

        // Set before the load, so a successful image load replaces this launcher icon background,
        // even one the memory cache delivers at once.
        if (displayMode == 1 && TextUtils.isEmpty(appraisalData.getStatisticalDisplayText())) {
            platformIdentImage.setBackgroundResource(R.mipmap.ic_launcher2);
        }

        // With no image URL, no load starts, and the badge keeps whatever background it had
        // before.
        if ( !(TextUtils.isEmpty( appraisalData.getShowPlatformIdentImg() ) ) ) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), appraisalData.getShowPlatformIdentImg());
            requestBuilder.setErrorRes(R.mipmap.ic_launcher2);
            // Integer.MIN_VALUE is the value of Glide's Target.SIZE_ORIGINAL.
            requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            ImageLoader.loadTarget(requestBuilder.build(), new SimpleTarget<BitmapDrawable>() {
                @Override
                public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
                    int drawableIntrinsicWidth = resource.getIntrinsicWidth();
                    int drawableIntrinsicHeight = resource.getIntrinsicHeight();

                    ViewGroup.LayoutParams layoutParams = platformIdentImage.getLayoutParams();
                    // Scales the width to keep the aspect ratio at the current layout height; for
                    // example, a height of 48px and a 120x40 image give 48 / 40 * 120 = 144px.
                    layoutParams.width = (int) (layoutParams.height * 1f / drawableIntrinsicHeight * drawableIntrinsicWidth);
                    platformIdentImage.setLayoutParams(layoutParams);
                    platformIdentImage.setBackground(resource);
                }
            });
        }

        // Set on every refresh, so empty text clears any earlier statistics line.
        statisticalText.setText(appraisalData.getStatisticalDisplayText());

        // Each refresh restarts the full delay, so the view stays up for that long after the
        // latest data.
        scheduleHide();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending hide before detaching, so it cannot run on a view that is off the
        // window.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        //延时结束后隐藏视图
        setVisibility(GONE);
    }

    /**
     * Passing null makes refresh hide the view.
     */
    public void setContentData(AppraisalLiveBean data) {
        this.appraisalData = data;
        refresh();
    }
}
