/*
 * A status badge with an animated icon, a text and a background, each set from outside. startAnim
 * loads the gif in animResId into the icon through ImageLoader, using imageContext when setContext
 * supplied one and the view's own context otherwise; clearAnim clears that image with the same
 * choice of context. With autoClear on, detaching from the window clears the image. Load and clear
 * errors are printed and swallowed, so callers see none of them.
 */
package com.torbenia.wwdz.view.base.living;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;

public class LivingAnimView extends LinearLayout {

    @BindView(2131298990)
    LinearLayout llAnimBg;

    @BindView(2131297827)
    ImageView ivAnimStatus;

    @BindView(2131300871)
    TextView tvAnimStatus;

    /**
     * 加载图片所使用的context
     */
    private Context imageContext;

    /**
     * Off by default, so the image survives detaching unless setAutoClear(true) is called.
     */
    private boolean autoClear = false;

    /**
     * Read only when startAnim runs, so setAnimResId must come before it to change the icon.
     */
    private int animResId = R.drawable.icon_live_anim;

    public LivingAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LivingAnimView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.zview_living_anim, this);
        ButterKnife.bind(this);
    }

    public void clearAnim() {
        try {
            // Uses the same context choice as startAnim, so the clear matches the load as long as
            // setContext is not changed between them.
            Context ctx = imageContext == null ? getContext() : imageContext;
            ImageLoader.clearImage(ctx, ivAnimStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes are in pixels; the cast assumes the icon sits in a LinearLayout and throws
     * ClassCastException otherwise.
     */
    public void setIconSize(int width, int height) {
        LayoutParams params = (LayoutParams) ivAnimStatus.getLayoutParams();
        params.width = width;
        params.height = height;
        ivAnimStatus.setLayoutParams(params);
    }

    /**
     * Margins are in pixels, with the same LinearLayout cast as setIconSize.
     */
    public void setStatusMargins(int leftMargin, int rightMargin) {
        LayoutParams params = (LayoutParams) tvAnimStatus.getLayoutParams();
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        tvAnimStatus.setLayoutParams(params);
    }

    public void setStatusBg(int resId) {
        llAnimBg.setBackgroundResource(resId);
    }

    public void setStatusText(String text) {
        tvAnimStatus.setText(text);
    }

    /**
     * The size is taken in dp.
     */
    public void setStatusTextSize(float size) {
        tvAnimStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setAutoClear(boolean autoClear) {
        this.autoClear = autoClear;
    }

    public void setAnimResId(int resId) {
        this.animResId = resId;
    }

    public void setContext(Context context) {
        this.imageContext = context;
    }

    public void startAnim() {
        try {
            Context ctx = imageContext == null ? getContext() : imageContext;
            ImageLoader.RequestBuilder drawable = ImageLoader.RequestBuilder.fromContextRes(ctx, animResId);
            drawable.asGif();
            ImageLoader.load(drawable.build(), ivAnimStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoClear) {
            clearAnim();
        }
    }
}
