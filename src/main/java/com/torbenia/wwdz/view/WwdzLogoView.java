package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * A tool/entry icon: the icon (an image, or a Lottie animation for a ".json" url), an optional
 * corner mark at the top right, and a red dot whose position is given as fractions of the view
 * ({@link #setRedDot}): two guidelines mark the point, and the dot sits just right of and
 * above it.
 */
public class WwdzLogoView extends ConstraintLayout {

    Guideline mGuideLineHorizontal;
    Guideline mGuideLineVertical;
    WwdzLottieAnimationView mLottieView;
    ImageView mImageView;
    WwdzLottieAnimationView mLottieCornerMark;
    ImageView mLittleRedDot;
    TextView mNumRedDot;

    public WwdzLogoView(Context context) {
        this(context, null);
    }

    public WwdzLogoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WwdzLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        mGuideLineHorizontal = newGuideline(R.id.guideLine_horizontal, LayoutParams.HORIZONTAL, 0.5f);
        mGuideLineVertical = newGuideline(R.id.guideLine_vertical, LayoutParams.VERTICAL, 0.5f);

        mImageView = new ImageView(context);
        mImageView.setId(R.id.iv_logo_icon);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, fill());
        mLottieView = new WwdzLottieAnimationView(context, null);
        mLottieView.setId(R.id.lottie_view);
        mLottieView.setVisibility(View.GONE);
        addView(mLottieView, fill());

        mLottieCornerMark = new WwdzLottieAnimationView(context, null);
        mLottieCornerMark.setId(R.id.lottie_corner_mark);
        mLottieCornerMark.setVisibility(View.GONE);
        LayoutParams cornerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ViewUtil.dpToPx(14));
        cornerParams.topToTop = LayoutParams.PARENT_ID;
        cornerParams.endToEnd = LayoutParams.PARENT_ID;
        addView(mLottieCornerMark, cornerParams);

        mLittleRedDot = new ImageView(context);
        mLittleRedDot.setId(R.id.little_red_dot);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FFE83B2F"));
        mLittleRedDot.setImageDrawable(dot);
        mLittleRedDot.setVisibility(View.GONE);
        addView(mLittleRedDot, atGuidelines(new LayoutParams(ViewUtil.dpToPx(8), ViewUtil.dpToPx(8))));

        mNumRedDot = new TextView(context);
        mNumRedDot.setId(R.id.tv_num_red_dot);
        mNumRedDot.setTextColor(Color.WHITE);
        mNumRedDot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mNumRedDot.setGravity(Gravity.CENTER);
        mNumRedDot.setMinWidth(ViewUtil.dpToPx(16));
        mNumRedDot.setPadding(ViewUtil.dpToPx(4), 0, ViewUtil.dpToPx(4), 0);
        GradientDrawable pill = new GradientDrawable();
        pill.setColor(Color.parseColor("#FFE83B2F"));
        pill.setCornerRadius(ViewUtil.dpToPx(8));
        mNumRedDot.setBackground(pill);
        mNumRedDot.setVisibility(View.GONE);
        addView(mNumRedDot, atGuidelines(new LayoutParams(LayoutParams.WRAP_CONTENT, ViewUtil.dpToPx(16))));
    }

    private Guideline newGuideline(int id, int orientation, float percent) {
        Guideline guideline = new Guideline(getContext());
        guideline.setId(id);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.orientation = orientation;
        params.guidePercent = percent;
        addView(guideline, params);
        return guideline;
    }

    private static LayoutParams fill() {
        LayoutParams params = new LayoutParams(0, 0);
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;
        params.startToStart = LayoutParams.PARENT_ID;
        params.endToEnd = LayoutParams.PARENT_ID;
        return params;
    }

    private static LayoutParams atGuidelines(LayoutParams params) {
        params.startToEnd = R.id.guideLine_vertical;
        params.bottomToTop = R.id.guideLine_horizontal;
        return params;
    }

    private static boolean isLottie(String url) {
        return url != null && url.toLowerCase().contains(".json");
    }

    public void setImage(String url) {
        if (isLottie(url)) {
            mImageView.setVisibility(View.GONE);
            mLottieView.setVisibility(View.VISIBLE);
            mLottieView.setAnimationFromUrl(url);
            mLottieView.playAnimation();
        } else {
            mLottieView.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), url).build(), mImageView);
        }
    }

    /** An empty url hides the corner mark. */
    public void setCornerMark(String url) {
        if (TextUtils.isEmpty(url)) {
            mLottieCornerMark.setVisibility(View.GONE);
            return;
        }
        mLottieCornerMark.setVisibility(View.VISIBLE);
        if (isLottie(url)) {
            mLottieCornerMark.setAnimationFromUrl(url);
            mLottieCornerMark.playAnimation();
        } else {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), url);
            builder.clearPlaceholderAndError();
            ImageLoader.load(builder.build(), mLottieCornerMark);
        }
    }

    /**
     * num: a positive number shows the count ("99+" above 99); any other non-empty text except
     * "0" shows the plain dot; empty or "0" hides both. The dot's anchor is at
     * (horizontalPercent, verticalPercent) of the view's width and height.
     */
    public void setRedDot(String num, float horizontalPercent, float verticalPercent) {
        mGuideLineVertical.setGuidelinePercent(horizontalPercent);
        mGuideLineHorizontal.setGuidelinePercent(verticalPercent);
        mLittleRedDot.setVisibility(View.GONE);
        mNumRedDot.setVisibility(View.GONE);
        if (TextUtils.isEmpty(num) || "0".equals(num.trim())) {
            return;
        }
        int count;
        try {
            count = Integer.parseInt(num.trim());
        } catch (NumberFormatException e) {
            mLittleRedDot.setVisibility(View.VISIBLE);
            return;
        }
        if (count > 0) {
            mNumRedDot.setText(count > 99 ? "99+" : String.valueOf(count));
            mNumRedDot.setVisibility(View.VISIBLE);
        } else {
            mLittleRedDot.setVisibility(View.VISIBLE);
        }
    }
}
