/*
 * Loads one share image into a single ImageView and then draws the whole view into a Bitmap for a
 * ShareBitmapListener. setData resets loadedCount and starts the request. Both a successful and a
 * failed load add one to the counter and call shareWhenLoaded with a total of 1, so the view is
 * drawn either way, with or without the image. The drawing step waits 500 ms after the callback,
 * then passes its result to onBitmapCreated or sends failure text to onFail.
 */
package com.torbenia.wwdz.view.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import butterknife.ButterKnife;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.uikit.callback.ResultCallback;
import com.torbenia.wwdz.uikit.utils.RxUtils;
import com.torbenia.wwdz.util.ImageUtils;

import java.util.concurrent.Callable;
import com.torbenia.wwdz.R;

public class ShareSingleImageView extends LinearLayout {

    @BindView(R.id.iv_image_cover)
    ImageView iv_image_cover;

    private int loadedCount = 0;
    private ShareBitmapListener bitmapListener;

    // Renders this view to a bitmap once the image load has finished
    private void shareWhenLoaded(int sum) {
        // With a total of 1, the first completion of the request passes this check, whether it
        // succeeded or failed.
        if (loadedCount == sum) {
            // The delayed post lets the draw run after Glide's listener returns and any drawable
            // has been handed to iv_image_cover.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxUtils.executeAsync(new Callable<Bitmap>() {
                        @Override
                        public Bitmap call() {
                            return ImageUtils.drawViewToBitmap(ShareSingleImageView.this);
                        }
                    }, new ResultCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // A null bitmap gets the same save-failed text as a thrown error.
                            if (bitmap != null) {
                                if (bitmapListener != null) {
                                    bitmapListener.onBitmapCreated(bitmap);
                                }
                            } else {
                                showToast("图片保存失败，请稍后再试");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            showToast("图片保存失败，请稍后再试");
                            TrackUtil.get().report().uploadTryCatch("ShareSingleImageView", throwable);
                        }
                    });
                }
            }, 500);
        }
    }

    public ShareSingleImageView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ShareSingleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShareSingleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), 2131494702, this);
        ButterKnife.bind(this);
    }

    /**
     * Forwards the text to onFail only; with no listener set, the message is dropped.
     */
    private void showToast(String content) {
        if (bitmapListener != null) {
            bitmapListener.onFail(content);
        }
    }

    public void setBitmapCreateListener(ShareBitmapListener bitmapListener) {
        this.bitmapListener = bitmapListener;
    }

    /**
     * A null or empty string, as judged by TextUtils.isEmpty, reports the no-data text and starts
     * no load.
     */
    public void setData(String image) {
        if (TextUtils.isEmpty(image)) {
            showToast("未获取到分享数据，请稍后再试");
            return;
        }
        loadedCount = 0;

        // Unlike the multi-image view, this request does not call clearPlaceholderAndError.
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), image);
        builder.setSkipMemoryCache(true);
        builder.setDontTransform(true);
        builder.setListener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadedCount++;
                shareWhenLoaded(1);
                return false;
            }

            // A failure counts like a success, so a bitmap is still produced. For example, a
            // broken URL still yields a drawn view, just without the downloaded image.
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadedCount++;
                shareWhenLoaded(1);
                return false;
            }
        });
        ImageLoader.load(builder.build(), iv_image_cover);
    }
}
