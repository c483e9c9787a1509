/*
 * Fills a single-item share card and turns it into a bitmap once its images settle. setData starts
 * three image loads: the sharer avatar, the blurred item image and the blurred image from
 * getHangingImageUrl. It sets name, tags and price synchronously, while each load listener
 * increments loadedCount. When the count reaches three, captureWhenLoaded waits 500 ms and draws
 * the view through RxUtils. The bitmap or a failure message goes to the ShareBitmapListener.
 */
package com.torbenia.wwdz.view.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import butterknife.ButterKnife;
import com.torbenia.wwdz.flutter.share.model.ShareItemCardInfo;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.uikit.callback.ResultCallback;
import com.torbenia.wwdz.uikit.utils.RxUtils;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.ImageView_;
import com.torbenia.wwdz.view.base.TextView_;

import java.util.concurrent.Callable;
import com.torbenia.wwdz.R;

/**
 * 单品分享 视图
 */
public class ShareItemCardView extends LinearLayout {

    @BindView(R.id.iv_item_image)
    ImageView iv_item_image;
    @BindView(R.id.iv_item_image_hanging)
    ImageView iv_item_image_hanging;
    @BindView(R.id.multi_line_label_view)
    MultiLineLabelView multi_line_label_view;
    @BindView(R.id.iv_shop_avatar)
    ImageView_ iv_shop_avatar;
    @BindView(R.id.tv_shop_name)
    TextView_ tv_shop_name;
    @BindView(R.id.tv_item_price)
    TextView tv_item_price;

    /**
     * This is optional. Every result and error path checks it for null, so unset means silent.
     */
    private ShareBitmapListener bitmapCreateListener;

    public ShareItemCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ShareItemCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShareItemCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), 2131494699, this);
        ButterKnife.bind(this);
    }

    public void setBitmapCreateListener(ShareBitmapListener bitmapCreateListener) {
        this.bitmapCreateListener = bitmapCreateListener;
    }

    /**
     * This counts settled image loads for the current setData call. setData resets it, and the
     * load listeners increment it.
     */
    private int loadedCount = 0;
    private void captureWhenLoaded(int count) {
        // Equality, not >=, means only the call that brings the count to exactly 3 captures. For
        // example: avatar ready 1, hanging image failed 2, item image ready 3, and the capture
        // starts once.
        if (loadedCount == count) {
            // The delay gives the last image time to appear on screen before drawing.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxUtils.executeAsync(new Callable<Bitmap>() {
                        @Override
                        public Bitmap call() throws Exception {
                            return ImageUtils.drawViewToBitmap(ShareItemCardView.this);
                        }
                    }, new ResultCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap result) {
                            if (result != null) {
                                if (bitmapCreateListener != null) {
                                    bitmapCreateListener.onBitmapCreated(result);
                                }
                            } else {
                                // A null bitmap is treated as a failure, with the same message as
                                // onError.
                                showError("图片保存失败，请稍后再试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showError("图片保存失败，请稍后再试");
                            TrackUtil.get().report()
                                    .uploadTryCatch("ShareItemCardView", e);
                        }
                    });
                }
            }, 500);
        }
    }

    private void showError(String error) {
        if (bitmapCreateListener != null)
            bitmapCreateListener.onFail(error);
    }

    public void setData(ShareItemCardInfo itemCardInfo) {
        if (itemCardInfo == null) {
            // Unlike the other errors, this is reported immediately and starts no loads.
            showError("未获取到分享数据，请稍后再试");
            return;
        }
        // The count is reset so this call's three loads are counted from zero.
        loadedCount = 0;
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), itemCardInfo.getShareUserAvatar());
        // Every load here skips the memory cache and applies no transformation.
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setDontTransform(true);
        requestBuilder.setListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadedCount++;
                captureWhenLoaded(3);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadedCount++;
                captureWhenLoaded(3);
                return false;
            }
        });
        ImageLoader.load(requestBuilder.build(), iv_shop_avatar);
        tv_shop_name.setText(itemCardInfo.getShareUserName());

        requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), itemCardInfo.getItemImage());
        requestBuilder.setBlurRadius(ViewUtil.dpToPx(6));
        // The item image uses a 6 dp blur converted to pixels, and clearPlaceholderAndError
        // removes the placeholder and error images.
        requestBuilder.clearPlaceholderAndError();
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setDontTransform(true);
        requestBuilder.setListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed item image reports an error and does not increment the count. The count
                // then cannot reach 3, so no bitmap is captured for this setData call.
                showError("图片下载失败，请稍后再试");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadedCount++;
                captureWhenLoaded(3);
                return false;
            }
        });
        ImageLoader.load(requestBuilder.build(), iv_item_image);

        requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), itemCardInfo.getHangingImageUrl());
        requestBuilder.setBlurRadius(ViewUtil.dpToPx(6));
        requestBuilder.clearPlaceholderAndError();
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setDontTransform(true);
        requestBuilder.setListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Like the avatar, the hanging image counts whether it loads or fails.
                loadedCount++;
                captureWhenLoaded(3);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadedCount++;
                captureWhenLoaded(3);
                return false;
            }
        });
        ImageLoader.load(requestBuilder.build(), iv_item_image_hanging);

        // Tags are shown only when the collection is non-empty. Otherwise the label view keeps
        // whatever visibility it already had.
        if (ValueUtils.isNotEmptyCollection(itemCardInfo.getItemTags())) {
            multi_line_label_view.setVisibility(VISIBLE);
            multi_line_label_view.setShareItemCardTags(itemCardInfo.getItemTags());
        }
        // Item type 53 selects the "可议价" label, and any other type selects "当前".
        String title = itemCardInfo.getItemType() == 53 ? "可议价" : "当前";
        // The price text is the label and "¥" at size 12, then the price at size 16. For example,
        // type 53 with price "88" reads "可议价¥88". It is set before any image settles, so the
        // capture includes it.
        SpanUtils.with(tv_item_price).append(title).setFontSize(12, true)
                .append("¥").setFontSize(12, true)
                .append(itemCardInfo.getCurrentPrice()).setFontSize(16, true)
                .create();
    }
}
