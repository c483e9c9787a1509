/*
 * Draws an avatar clipped to the shape of a base bitmap decoded from a resource. onDraw paints the
 * base into an offscreen layer, then draws the content with SRC_IN, so content survives only where
 * the base is opaque. The content is chosen in priority order: the loaded avatar, then the fill
 * color, then the placeholder. loadAvatar fetches through ImageLoader into a Glide
 * CustomViewTarget, whose callbacks set avatarBitmap or the placeholder and invalidate. With a
 * border width, the base is also drawn at full size beneath an inset copy, leaving a ring.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.wwdz.image.ImageLoader;

public class SpecialAvatarView extends View {

    private PorterDuffXfermode srcInXfermode;
    private PorterDuffXfermode maskXfermode;
    private Paint paint;
    /**
     * The inset in pixels between the view edge and the clipped avatar. At 0 no ring is drawn.
     */
    private int borderWidth = 0;
    private Bitmap avatarBitmap;
    private int fillColor;
    private Bitmap baseBitmap;
    private int ringColor;
    private Rect srcRect;
    private Rect dstRect;
    private Bitmap placeholderBitmap;

    public SpecialAvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true); // 防止抖动
        paint.setFilterBitmap(true);
        // Decoded once. If decoding yields null, onDraw draws nothing at all.
        baseBitmap =
                BitmapFactory.decodeResource(getContext().getResources(), 2131232005);
        srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        srcRect = new Rect();
        dstRect = new Rect();
        ringColor = 0;
    }

    public SpecialAvatarView setBorderWidth(final int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
        return this;
    }

    /**
     * Requests a bitmap that skips Glide's memory cache and has no placeholder or error drawable,
     * so failures are handled only by onLoadFailed below.
     */
    public void loadAvatar(Context context, String url) {
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, url);
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.asBitmap();
        requestBuilder.clearPlaceholderAndError();
        ImageLoader.loadTarget(requestBuilder.build(), new CustomViewTarget<View, Bitmap>(this) {
            @Override
            public void onResourceReady(@NonNull final Bitmap resource,
                                        @Nullable final Transition<? super Bitmap> transition) {
                // The bitmap is kept until a new result or a failure replaces it, or until
                // onResourceCleared drops it.
                avatarBitmap = resource;
                invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable final Drawable errorDrawable) {
                // The placeholder is decoded once and kept across later loads. Clearing
                // avatarBitmap lets onDraw fall through to it, though a non-zero fill color still
                // takes priority over it.
                if (placeholderBitmap == null) {
                    placeholderBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                            2131232203);
                }
                avatarBitmap = null;
                invalidate();
            }

            @Override
            protected void onResourceCleared(@Nullable final Drawable placeholder) {
                // Glide is reclaiming the bitmap, so the view must stop drawing it.
                avatarBitmap = null;
                invalidate();

            }
        });
    }

    public void setFillColor(@ColorInt final int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Draws only when there is some content and a base shape. A fillColor of 0 counts as
        // unset.
        if ((avatarBitmap != null || fillColor != 0 || placeholderBitmap != null) && baseBitmap != null) {
            // The offscreen layer makes SRC_IN compose against the base bitmap alone, not against
            // whatever lies behind the view.
            int layer = canvas.saveLayer(null,
                    null,
                    Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            if (borderWidth > 0) {
                srcRect.set(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
                // The full-size base drawn here shows as the ring once the inset avatar is layered
                // over it.
                dstRect.set(0, 0, getWidth(), getHeight());
                canvas.drawBitmap(baseBitmap, srcRect, dstRect, paint);
                if (ringColor != 0) {
                    paint.setXfermode(maskXfermode);
                    paint.setColor(ringColor);
                    canvas.drawRect(dstRect, paint);
                    paint.setXfermode(null);
                    canvas.restoreToCount(layer);
                }
                // A second layer, so the inset shape and its SRC_IN content are composed apart
                // from the full-size ring base.
                canvas.saveLayer(null,
                        null,
                        Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            }
            srcRect.set(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
            // For example, a 100×100 view with borderWidth 4 draws the mask shape into
            // (4,4,96,96).
            dstRect.set(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth);
            canvas.drawBitmap(baseBitmap, srcRect, dstRect, paint);
            paint.setXfermode(srcInXfermode);
            if (avatarBitmap != null) {
                // 以贴纸作为mask，遮罩头像图片。画头像图片
                canvas.drawBitmap(avatarBitmap, 0, 0, paint);
            } else if (fillColor != 0) {
                // Tints the whole inset shape with the fill color.
                canvas.drawColor(fillColor, PorterDuff.Mode.SRC_IN);
            } else if (placeholderBitmap != null) {
                srcRect.set(0, 0, placeholderBitmap.getWidth(), placeholderBitmap.getHeight());
                dstRect.set(0, 0, getWidth(), getHeight());
                // The placeholder is scaled to the full view and then cut to the inset shape by
                // SRC_IN.
                canvas.drawBitmap(placeholderBitmap, srcRect, dstRect, paint);
            }
            // The paint is shared, so the mode is reset before the next base draw, which needs
            // normal blending.
            paint.setXfermode(null);
            // Composites every layer saved since the first one back onto the canvas.
            canvas.restoreToCount(layer);
        }
    }

    public SpecialAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }
}
