/*
 * Shows a certification badge that resizes itself to the image it loads and opens a link when
 * tapped. The view is its own image target, so iconView is simply this. loadIcon stores the jump
 * URL and hides the view when there is no image URL. Otherwise it loads the image at its original
 * size and, for bitmap or WebP results, fixes the height in dp and derives the width from the
 * aspect ratio. A click passes the stored URL to SchemeUtil.
 */
package com.torbenia.wwdz.ui.b2b.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;

public class CertificationIconView extends AppCompatImageView {

    /**
     * Always the same object as this; it is assigned in initView.
     */
    private ImageView iconView;
    /**
     * Holds the jumpUrl from the latest loadIcon call and is null until then. It is read on each
     * click.
     */
    private String scheme;

    public CertificationIconView(@NonNull Context context,
                                 @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        iconView = this;

        setOnClickListener(v -> onIconClick(v));
    }

    private void onIconClick(View view) {
        SchemeUtil.openUrl(getContext(), scheme);
    }

    /**
     * height is in dp. The jump URL is stored even when imageUrl is null or empty; in that case
     * the view becomes GONE and nothing is loaded.
     */
    public void loadIcon(String imageUrl, String jumpUrl, int height){
        this.scheme = jumpUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageUrl);
            // 加载原始尺寸
            builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            ImageLoader.loadTarget(builder.build(), new DrawableImageViewTarget(iconView){

                @Override
                protected void setResource(@Nullable Drawable drawable) {

                    // 保持高度固定，按图片宽高比计算宽度
                    if (drawable instanceof BitmapDrawable || drawable instanceof WebpDrawable) {
                        // 图片出来是宽比高
                        float ratio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                        // Worked example: height 16 dp at density 3 gives 48 px. A 120×40 image
                        // gives a ratio of 3.0, so the width is set to 144 px.
                        int realHeight = ScreenUtils2.dpToPxInt(CertificationIconView.this.getContext(), height);
                        // This assumes the view already has layout params, for example from its
                        // parent layout; no params are created here.
                        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                        layoutParams.width = (int)(realHeight * ratio); // 计算宽度，保持高度不变
                        layoutParams.height = realHeight;
                        iconView.setLayoutParams(layoutParams);
                        iconView.setAdjustViewBounds(true);
                    }
                    // Other drawable types, and null, are set without changing the view's size.
                    iconView.setImageDrawable(drawable);
                }
            });
        }else {
            setVisibility(View.GONE);
        }
    }

    public CertificationIconView(@NonNull Context context,
                                 @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
