package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;

/**
 * An avatar with rounded corners ({@link #setRadius}) and an optional translucent border on top
 * ({@link #setShowMask}). Set the url, then {@link #load} with the page that owns the request.
 */
public class UserAvatarView extends FrameLayout {

    ImageView ivAvatarView;
    ImageView ivMaskView;

    private int radius;
    private boolean circle;
    private String url;
    private final GradientDrawable mask = new GradientDrawable();

    public UserAvatarView(Context context) {
        this(context, null);
    }

    public UserAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ivAvatarView = new ImageView(context);
        ivAvatarView.setId(R.id.iv_avatar_view);
        ivAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivAvatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivMaskView = new ImageView(context);
        ivMaskView.setId(R.id.iv_mask_view);
        mask.setColor(Color.TRANSPARENT);
        mask.setStroke(1, Color.parseColor("#0F000000"));
        ivMaskView.setImageDrawable(mask);
        ivMaskView.setVisibility(View.GONE);
        addView(ivMaskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRadius(int radius) {
        this.radius = radius;
        mask.setCornerRadius(radius);
    }

    /** Crops the avatar (and the mask border) to a circle instead of rounded corners. */
    public void circle(boolean circle) {
        this.circle = circle;
        mask.setShape(circle ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
    }

    public void setShowMask(boolean showMask) {
        ivMaskView.setVisibility(showMask ? View.VISIBLE : View.GONE);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Loads the url bound to the fragment's lifecycle. */
    public void load(Fragment fragment) {
        show(ImageLoader.RequestBuilder.fromFragmentUrl(fragment, url));
    }

    /** Loads the url bound to the given context (normally the activity). */
    public void load(Context context) {
        show(ImageLoader.RequestBuilder.fromContextUrl(context, url));
    }

    private void show(ImageLoader.RequestBuilder builder) {
        if (circle) {
            builder.setCircleCrop(true);
        } else {
            builder.setRadiusPx(radius);
        }
        ImageLoader.load(builder.build(), ivAvatarView);
    }
}
