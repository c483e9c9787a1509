/*
 * Shows a list of single-image tiles and opens a link when one is tapped. Each tile has one fixed
 * pixel width and a height derived from the loaded picture's proportions. The adapter only hands
 * its width to each holder it creates, and setData then starts an ImageLoader request into a
 * custom Glide target. When a bitmap arrives, the target resizes the ImageView's layout params and
 * replaces the drawable with a copy that scaleBitmap scales to exactly those dimensions.
 */
package com.torbenia.wwdz.ui.nirvana.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.nirvana.model.bean.AutotrophHomeModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;

public class AutotrophHomeModelAdapter extends BaseRecyclerArrayAdapter<AutotrophHomeModel> {
    /**
     * Target tile width in pixels, fixed at construction and passed to every holder.
     */
    private int itemWidth;

    public AutotrophHomeModelAdapter(Context context, int itemWidth) {
        super(context);
        this.itemWidth = itemWidth;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AutotrophHomeModelViewHolder(parent, itemWidth);
    }

    private static class AutotrophHomeModelViewHolder extends BaseViewHolder<AutotrophHomeModel> {

        private final ImageView imageView;
        private int itemWidth;

        public AutotrophHomeModelViewHolder(ViewGroup parent, int itemWidth) {
            super(parent, R.layout.autotroph_item_home_model);
            this.itemWidth = itemWidth;
            imageView = $(R.id.image_view);
        }

        @Override
        public void setData(AutotrophHomeModel model) {
            super.setData(model);
            // getImg() must not be null here. With an empty URL nothing loads, and a reused holder
            // drops its previous image and fixed height.
            if (ValueUtils.isNotEmptyText(model.getImg().getUrl())) {
                DrawableImageViewTarget simpleTarget = new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The base call shows the drawable as loaded. For bitmaps it is replaced
                        // just below, while other drawable types stay as set here with their
                        // layout params unchanged.
                        super.onResourceReady(resource, transition);
                        if (resource instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            int width = bitmapDrawable.getBitmap().getWidth();
                            int height = bitmapDrawable.getBitmap().getHeight();
                            // This is height over width of the source. For example, 600 / 400 =
                            // 1.5, so with itemWidth 360 the tile becomes 360 by 540; the cast
                            // truncates any fraction.
                            float q = ((float) height / width);
                            int newHeight = (int) (itemWidth * q);

                            ViewGroup.LayoutParams l = imageView.getLayoutParams();
                            l.width = itemWidth;
                            l.height = newHeight;
                            imageView.setLayoutParams(l);
                            imageView.setAdjustViewBounds(true);
                            imageView.setImageBitmap(scaleBitmap(bitmapDrawable.getBitmap(), itemWidth, newHeight));
                        }
                    }
                };

                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getImg().getUrl());
                ImageLoader.loadTarget(requestBuilder.build(), simpleTarget);
            } else {
                // Cancels any request still running for this view, so an image from the holder's
                // previous item cannot arrive after the clear.
                Glide.with(getContext()).clear(imageView);
                imageView.setImageDrawable(null);
                ViewGroup.LayoutParams l = imageView.getLayoutParams();
                l.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageView.setLayoutParams(l);
            }
            // A new listener on every bind captures the current model. When the jump URL is empty,
            // the tap does nothing.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
                        SchemeUtil.openUrl(getContext(), model.getJumpUrl());
                    }
                }
            });
        }


        /**
         * 根据给定的宽和高进行拉伸
         *
         * @param origin    原图
         * @param newWidth  新图的宽
         * @param newHeight 新图的高
         * @return new Bitmap
         */
        public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
            // Scale factors are target over source on each axis, so scaling 400 by 600 to 360 by
            // 540 gives 0.9 on both; unequal factors stretch the picture. The true flag asks for
            // filtered sampling.
            int height = origin.getHeight();
            int width = origin.getWidth();
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
            Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
            return newBM;
        }
    }
}
