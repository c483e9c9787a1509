package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * A round avatar: the image circle-cropped to the view, with a thin ring drawn over its edge
 * (the "mask", light grey unless {@link #setMaskColor(int)} changes it).
 */
public class UserAvatarRoundView extends FrameLayout {

    ImageView ivAvatarView;
    ImageView ivRoundView;

    private final GradientDrawable ring = new GradientDrawable();

    public UserAvatarRoundView(Context context) {
        this(context, null);
    }

    public UserAvatarRoundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAvatarRoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ivAvatarView = new ImageView(context);
        ivAvatarView.setId(R.id.iv_avatar_view);
        ivAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivAvatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivRoundView = new ImageView(context);
        ivRoundView.setId(R.id.iv_round_view);
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(Color.TRANSPARENT);
        ring.setStroke(Math.max(1, ViewUtil.dpToPx(0.5F)), Color.parseColor("#1A000000"));
        ivRoundView.setImageDrawable(ring);
        addView(ivRoundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAvatarImage(String url) {
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), url);
        builder.setCircleCrop(true);
        ImageLoader.load(builder.build(), ivAvatarView);
    }

    public void setMaskColor(@ColorInt int color) {
        ring.setStroke(Math.max(1, ViewUtil.dpToPx(0.5F)), color);
        ivRoundView.invalidate();
    }
}
