/*
 * Shows one to four share images in one of four prepared containers, loads them through
 * ImageLoader, and draws the whole view into a Bitmap for a ShareBitmapListener once every image
 * has loaded. setData picks the container by list size, resets the shared loadedCount counter and
 * starts one request per shown image. Each success adds one to the counter and calls
 * shareWhenLoaded with that container's total. Only the call that brings the counter to the total
 * schedules the delayed drawing step, whose result goes to onBitmapCreated. Failures at any stage
 * reach the caller only as text through onFail.
 */
package com.torbenia.wwdz.view.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;
import java.util.concurrent.Callable;
import com.torbenia.wwdz.R;

public class ShareItemMultiImagesView extends LinearLayout {

    /**
     * Each image count has its own container and image views. setData sets only the container
     * matching the list size to VISIBLE, never changes the others, and fills its image views in
     * list order.
     */
    @BindView(R.id.ll_image_one)
    LinearLayout ll_image_one;
    @BindView(R.id.iv_image_one_1)
    ImageView iv_image_one_1;

    @BindView(R.id.ll_image_two)
    LinearLayout ll_image_two;
    @BindView(R.id.iv_image_two_1)
    ImageView iv_image_two_1;
    @BindView(R.id.iv_image_two_2)
    ImageView iv_image_two_2;

    @BindView(R.id.ll_image_three)
    LinearLayout ll_image_three;
    @BindView(R.id.iv_image_three_1)
    ImageView iv_image_three_1;
    @BindView(R.id.iv_image_three_2)
    ImageView iv_image_three_2;
    @BindView(R.id.iv_image_three_3)
    ImageView iv_image_three_3;

    /**
     * Used for four or more images; only the first four list entries are shown here.
     */
    @BindView(R.id.ll_image_four)
    LinearLayout ll_image_four;
    @BindView(R.id.iv_image_four_1)
    ImageView iv_image_four_1;
    @BindView(R.id.iv_image_four_2)
    ImageView iv_image_four_2;
    @BindView(R.id.iv_image_four_3)
    ImageView iv_image_four_3;
    @BindView(R.id.iv_image_four_4)
    ImageView iv_image_four_4;

    /**
     * Number of successful loads counted since the last setData reset. Failed loads never add to
     * it, so drawing needs every shown image to succeed.
     */
    private int loadedCount = 0;
    private ShareBitmapListener bitmapListener;

    // Renders this view to a bitmap once all expected images have loaded
    private void shareWhenLoaded(int sum) {
        // Only the call that makes the counter equal the total goes on. For example, with three
        // images the calls see 1, 2, 3 and only the third passes. A count past the total does not
        // schedule another draw.
        if (loadedCount == sum) {
            // Posting with a 500 ms delay makes the draw run after the current load callback has
            // returned. Glide calls the request listener before it hands the drawable to the
            // ImageView, and the listener returning false lets that hand-off happen.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view is drawn by ImageUtils.drawViewToBitmap inside the Callable passed
                    // to RxUtils.executeAsync, and the outcome arrives in the ResultCallback
                    // below.
                    RxUtils.executeAsync(new Callable<Bitmap>() {
                        @Override
                        public Bitmap call() {
                            return ImageUtils.drawViewToBitmap(ShareItemMultiImagesView.this);
                        }
                    }, new ResultCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // A null bitmap gets the same save-failed text as a thrown error. A
                            // non-null one is dropped if no listener is set at that moment.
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
                            // The throwable is also reported through TrackUtil, tagged with the
                            // class name, after the listener has been told.
                            TrackUtil.get().report().uploadTryCatch("ShareItemMultiImagesView", throwable);
                        }
                    });
                }
            }, 500);
        }
    }

    public ShareItemMultiImagesView(Context context) {
        super(context);
        initView();
    }

    public ShareItemMultiImagesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShareItemMultiImagesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates the share layout into this view by its resource id, then binds the @BindView
        // fields. Binding must follow inflation, because the views are looked up among the
        // children just added.
        inflate(getContext(), 2131494701, this);
        ButterKnife.bind(this);
    }

    /**
     * Shows nothing itself: it only forwards the message to the listener's onFail, and does
     * nothing when no listener is set.
     */
    private void showToast(String content) {
        if (bitmapListener != null) {
            bitmapListener.onFail(content);
        }
    }

    /**
     * The field is read when each callback fires, so a listener set after setData but before the
     * loads finish still gets the result.
     */
    public void setBitmapCreateListener(ShareBitmapListener bitmapListener) {
        this.bitmapListener = bitmapListener;
    }

    /**
     * Shows the images in the container for the list size and starts their loads; the bitmap
     * arrives later through the listener. A list that ValueUtils.isEmptyCollection flags ends with
     * the no-data text through onFail and starts no loads.
     */
    public void setData(List<String> imageList) {
        if (ValueUtils.isEmptyCollection(imageList)) {
            showToast("未获取到分享数据，请稍后再试");
            return;
        }

        // Reset before any request starts so that this call counts from zero.
        loadedCount = 0;

        // The branch is chosen by size: 1, 2 and 3 use their own containers, and anything else,
        // which here means 4 or more, uses the four-image container with entries 0 to 3. For
        // example, six URLs show the first four and wait for 4 loads.
        if (imageList.size() == 1) {
            ll_image_one.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageList.get(0));
            // The same four builder calls repeat for every image in every branch. A change to one
            // request's options has to be repeated for all ten requests.
            builder.clearPlaceholderAndError();
            builder.setSkipMemoryCache(true);
            builder.setDontTransform(true);
            // onResourceReady counts the load and passes this container's total, here 1.
            // onLoadFailed reports the download-failed text and leaves the counter unchanged, so
            // this request cannot bring it to the total and onFail is the caller's only signal.
            builder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadedCount++;
                    shareWhenLoaded(1);
                    // Returning false lets Glide go on to set the drawable on iv_image_one_1.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showToast("图片下载失败，请稍后再试");
                    return false;
                }
            });
            ImageLoader.load(builder.build(), iv_image_one_1);
        } else if (imageList.size() == 2) {
            ll_image_two.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageList.get(0));
            builder.clearPlaceholderAndError();
            builder.setSkipMemoryCache(true);
            builder.setDontTransform(true);
            builder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadedCount++;
                    shareWhenLoaded(2);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showToast("图片下载失败，请稍后再试");
                    return false;
                }
            });
            ImageLoader.load(builder.build(), iv_image_two_1);

            // builder is reassigned to the RequestBuilder returned for entry 1; the first one has
            // already been passed to load.
            builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageList.get(1));
            builder.clearPlaceholderAndError();
            builder.setSkipMemoryCache(true);
            builder.setDontTransform(true);
            builder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadedCount++;
                    shareWhenLoaded(2);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showToast("图片下载失败，请稍后再试");
                    return false;
                }
            });
            ImageLoader.load(builder.build(), iv_image_two_2);
        } else if (imageList.size() == 3) {
            ll_image_three.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageList.get(0));
            builder.clearPlaceholderAndError();
            builder.setSkipMemoryCache(true);
            builder.setDontTransform(true);
            builder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadedCount++;
                    shareWhenLoaded(3);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showToast("图片下载失败，请稍后再试");
                    return false;
                }
            });
            ImageLoader.load(builder.build(), iv_image_three_1);

            builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageList.get(1));
            builder.clearPlaceholderAndError();
            builder.setSkipMemoryCache(true);
            builder.setDontTransform(true);
            builder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadedCount++;
                    shareWhenLoaded(3);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showToast("图片下载失败，请稍后再试");
                    return false;
                }
            });
            ImageLoader.load(builder.build(), iv_image_three_2);

            builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageList.get(2));
            builder.clearPlaceholderAndError();
            builder.setSkipMemoryCache(true);
            builder.setDontTransform(true);
            builder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadedCount++;
                    shareWhenLoaded(3);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showToast("图片下载失败，请稍后再试");
                    return false;
                }
            });
            ImageLoader.load(builder.build(), iv_image_three_3);
        } else {
            // Only indexes 0 to 3 are read. The list has at least four entries here, so nothing
            // reads past its end, and entries from index 4 on are ignored.
            ll_image_four.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageList.get(0));
            builder.clearPlaceholderAndError();
            builder.setSkipMemoryCache(true);
            builder.setDontTransform(true);
            builder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadedCount++;
                    // All four listeners pass 4. For example, if the third image fails, the
                    // counter stops at 3, no bitmap is drawn, and only the download-failed text
                    // reaches onFail.
                    shareWhenLoaded(4);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showToast("图片下载失败，请稍后再试");
                    return false;
                }
            });
            ImageLoader.load(builder.build(), iv_image_four_1);

            builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageList.get(1));
            builder.clearPlaceholderAndError();
            builder.setSkipMemoryCache(true);
            builder.setDontTransform(true);
            builder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadedCount++;
                    shareWhenLoaded(4);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showToast("图片下载失败，请稍后再试");
                    return false;
                }
            });
            ImageLoader.load(builder.build(), iv_image_four_2);

            builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageList.get(2));
            builder.clearPlaceholderAndError();
            builder.setSkipMemoryCache(true);
            builder.setDontTransform(true);
            builder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadedCount++;
                    shareWhenLoaded(4);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showToast("图片下载失败，请稍后再试");
                    return false;
                }
            });
            ImageLoader.load(builder.build(), iv_image_four_3);

            builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageList.get(3));
            builder.clearPlaceholderAndError();
            builder.setSkipMemoryCache(true);
            builder.setDontTransform(true);
            builder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadedCount++;
                    shareWhenLoaded(4);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showToast("图片下载失败，请稍后再试");
                    return false;
                }
            });
            ImageLoader.load(builder.build(), iv_image_four_4);
        }
    }
}
