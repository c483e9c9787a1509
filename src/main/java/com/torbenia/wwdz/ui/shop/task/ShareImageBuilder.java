/*
 * Renders a share card for a shop item off screen and stores it on the item as a bitmap.
 * buildShareView picks one of two layouts from the item's show value and fills in the user's
 * avatar and nickname, the price, title and item image. It then starts two counted Glide loads,
 * one for the avatar and one for the top image, which share a counter. Whichever finishes second
 * places its own drawable, draws the whole view to a bitmap, stores it with setBitmap, detaches
 * the view and calls onReady. A failed load calls onFailed instead. The counter is never reset, so
 * one builder serves one card.
 */
package com.torbenia.wwdz.ui.shop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.share.ShareConfigManager;
import com.torbenia.wwdz.ui.share.model.ShareResourceItemModel;
import com.torbenia.wwdz.ui.shop.model.ShareShopItem;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.util.glide.GlideOptions;
import com.torbenia.wwdz.view.CircleBorderTransformation;

import java.util.concurrent.atomic.AtomicInteger;

public class ShareImageBuilder {
    /**
     * Read from the account when the builder is made, so the card shows the user signed in now.
     */
    private String avatarUrl;
    private String nickname;

    /**
     * Used for the avatar in both layouts: it skips the memory cache and applies
     * CircleBorderTransformation.
     */
    private final com.bumptech.glide.request.RequestOptions imageOptions;
    /**
     * Built in buildShareView because the placeholder options need a Context. Used for the top
     * image in both layouts.
     */
    private com.bumptech.glide.request.RequestOptions topImageOptions;

    /**
     * Counts how many of the two counted image loads have finished. The callback that moves it to
     * 2 does the capture.
     */
    private final AtomicInteger loadedCount;

    /**
     * Optional, and checked for null before each call. A top image already in Glide's memory cache
     * may report before the load call returns, so set the listener before buildShareView.
     */
    private ImageLoadListener listener;

    public ShareImageBuilder() {
        imageOptions = new com.bumptech.glide.request.RequestOptions()
                .skipMemoryCache(true)
                .transform(new CircleBorderTransformation(2, -1));
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = AccountUtil.getInstance().getUserInfo().getAvatar();
        }
        if (TextUtils.isEmpty(nickname)) {
            nickname = AccountUtil.getInstance().getUserInfo().getUnick();
        }
        loadedCount = new AtomicInteger(0);
    }

    public void buildShareView(Context context, ShareShopItem shopItem, FrameLayout container, FrameLayout bottomContainer) {
        // A value of 0 selects the auction layout, placed in container. Any other value selects
        // the second layout, placed in bottomContainer.
        int show = shopItem.getShow();

        // Rebuilt on every call, so the top-image options always come from this call's context.
        this.topImageOptions = GlideOptions.placeholderOptions(context, R.drawable.image_placeholder_2,
                2131624474).centerCrop();

        // Both branches fall back to a bundled drawable when this model, or the image URL it
        // holds, is missing.
        ShareResourceItemModel resourceItemModel = ShareConfigManager.getInstance().getResourceItem();
        // Loaded synchronously on the calling thread before any view is inflated, and reused for
        // the item image in either layout.
        final Bitmap itemBitmap = ImageUtils.loadBitmapScaled(shopItem.getUrl(), CommonUtil.dp2px(65.0F), null);

        if (show == 0) {
            // Inflated without a parent, then added to container so that it stays attached while
            // the images load. It is removed right after the capture.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_shop_share_1, null, false);
            container.addView(itemView);

            ImageView avatar = itemView.findViewById(R.id.iv_user_avatar);

            GlideImageUtil.getInstance().loadWithListenerAndOptions(context,
                    avatarUrl,
                    avatar,
                    new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            // A failure does not increment the counter, so it never reaches 2
                            // after this, onReady does not follow, and the inflated view is left
                            // in the container.
                            if (listener != null) {
                                listener.onFailed();
                            }
                            // Returning false leaves the failure to Glide's normal error handling
                            // for the target.
                            return false;
                        }

                        @Override public boolean onResourceReady(Drawable resource, Object model,
                                com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource,
                                boolean isFirstResource) {
                            // Both counted listeners share loadedCount, so the order in which they
                            // complete decides which one does the capture.
                            loadedCount.incrementAndGet();

                            if (loadedCount.get() == 2) {
                                // Glide puts the drawable on the view only after this listener
                                // returns false, so it is set by hand here for the capture to
                                // include it. The image that finished first was already placed by
                                // Glide.
                                avatar.setImageDrawable(resource);

                                // The bitmap is taken while the view is still in the container,
                                // and only then is the view removed.
                                Bitmap drawViewToBitmap = ImageUtils.drawViewToBitmap(itemView);
                                shopItem.setBitmap(drawViewToBitmap);
                                container.removeView(itemView);

                                if (listener != null) {
                                    listener.onReady();
                                }
                            }
                            return false;
                        }
                    },
                    this.imageOptions);

            ImageView topImage = itemView.findViewById(2131298570);

            TextView userName = itemView.findViewById(2131302622);
            userName.setText(nickname);

            final ImageView tagIcon = itemView.findViewById(R.id.iv_tag_bg);
            // Auction badge taken from the share config. It loads without a listener, so it does
            // not count toward the two loads that trigger the capture.
            if (resourceItemModel != null
                    && resourceItemModel.getAuctionImg() != null
                    && !TextUtils.isEmpty(resourceItemModel.getAuctionImg().getUrl())) {
                GlideImageUtil.getInstance().loadSimple(tagIcon.getContext(), resourceItemModel.getAuctionImg().getUrl(), tagIcon);
            } else {
                tagIcon.setImageResource(2131624717);
            }

            TextView tag = itemView.findViewById(R.id.tv_tag);
            // Fixed label text used only by the auction layout.
            tag.setText("正在竞拍");

            TextView currentPrice = itemView.findViewById(R.id.tv_current_price);
            currentPrice.setText(shopItem.getSalePrice());

            TextView desc = itemView.findViewById(2131302626);
            desc.setText(shopItem.getTitle());

            final ImageView itemImg = itemView.findViewById(R.id.iv_shop_item_img);
            itemImg.setImageBitmap(itemBitmap);

            TextView timeDesc = itemView.findViewById(R.id.tv_time_desc);
            // The end time comes from the item's last timestamp, formatted as month, day, hour and
            // minute, and a fixed suffix follows it.
            String end_time = WwdzDateUtils.formatTimestamp(shopItem.getLast(), "MM月dd日 HH:mm");
            timeDesc.setText(end_time + " 结束竞拍");

            // This is the second counted load. The top image uses topImageOptions, so it gets the
            // placeholder and centerCrop instead of the avatar's transform.
            GlideImageUtil.getInstance().loadWithListenerAndOptions(
                    context, shopItem.getTopImage(), topImage, new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onFailed();
                            }
                            return false;
                        }

                        @Override public boolean onResourceReady(Drawable resource, Object model,
                                com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource,
                                boolean isFirstResource) {
                            loadedCount.incrementAndGet();
                            // Same capture path as the avatar listener; only the view filled by
                            // hand is different.
                            if (loadedCount.get() == 2) {
                                topImage.setImageDrawable(resource);

                                Bitmap drawViewToBitmap = ImageUtils.drawViewToBitmap(itemView);
                                shopItem.setBitmap(drawViewToBitmap);
                                container.removeView(itemView);

                                if (listener != null) {
                                    listener.onReady();
                                }
                            }
                            return false;
                        }
                    },
                    this.topImageOptions
            );
        } else {
            // Any show value other than 0 lands here. This layout is attached to bottomContainer
            // and removed from it after the capture.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_shop_share_2, null, false);
            bottomContainer.addView(itemView);

            ImageView iv_avatar = itemView.findViewById(R.id.iv_avatar);
            // The same counted avatar load as in the first layout, using the circular avatar
            // options.
            GlideImageUtil.getInstance().loadWithListenerAndOptions(context,
                    avatarUrl,
                    iv_avatar,
                    new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onFailed();
                            }
                            return false;
                        }

                        @Override public boolean onResourceReady(Drawable resource, Object model,
                                com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource,
                                boolean isFirstResource) {
                            loadedCount.incrementAndGet();
                            if (loadedCount.get() == 2) {
                                iv_avatar.setImageDrawable(resource);

                                Bitmap drawViewToBitmap = ImageUtils.drawViewToBitmap(itemView);
                                shopItem.setBitmap(drawViewToBitmap);
                                bottomContainer.removeView(itemView);

                                if (listener != null) {
                                    listener.onReady();
                                }
                            }
                            return false;
                        }
                    },
                    this.imageOptions);

            ImageView iv_label = itemView.findViewById(R.id.iv_label);
            // Normal badge from the share config, with a bundled drawable when the model or its
            // URL is missing. Like the auction badge, it is not counted.
            if (resourceItemModel != null
                    && resourceItemModel.getNormalImg() != null
                    && !TextUtils.isEmpty(resourceItemModel.getNormalImg().getUrl())) {
                GlideImageUtil.getInstance().loadSimple(iv_label.getContext(), resourceItemModel.getNormalImg().getUrl(), iv_label);
            } else {
                iv_label.setImageResource(2131624726);
            }

            TextView tv_user_name = itemView.findViewById(2131302641);
            tv_user_name.setText(nickname);

            TextView tv_currency = itemView.findViewById(R.id.tv_currency);
            tv_currency.setText(String.valueOf(shopItem.getSalePrice()));

            final ImageView iv_img = itemView.findViewById(R.id.iv_img);
            // The same pre-scaled bitmap that the first layout uses for its item image.
            iv_img.setImageBitmap(itemBitmap);

            TextView tv_desc = itemView.findViewById(2131302645);
            tv_desc.setText(shopItem.getTitle());

            final ImageView iv_top_img = itemView.findViewById(2131298586);
            // Second counted load of this layout; whichever of the two loads reaches 2 captures
            // the view.
            GlideImageUtil.getInstance().loadWithListenerAndOptions(
                    context, shopItem.getTopImage(), iv_top_img, new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onFailed();
                            }
                            return false;
                        }

                        @Override public boolean onResourceReady(Drawable resource, Object model,
                                                                 com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource,
                                                                 boolean isFirstResource) {
                            // Shares loadedCount with the avatar listener above, so this capture
                            // runs only if this load finishes after the avatar.
                            loadedCount.incrementAndGet();
                            if (loadedCount.get() == 2) {
                                iv_top_img.setImageDrawable(resource);

                                Bitmap drawViewToBitmap = ImageUtils.drawViewToBitmap(itemView);
                                shopItem.setBitmap(drawViewToBitmap);
                                bottomContainer.removeView(itemView);

                                if (listener != null) {
                                    listener.onReady();
                                }
                            }
                            return false;
                        }
                    },
                    this.topImageOptions
            );
        }
    }

    /**
     * Replaces any earlier listener; passing null silences both events.
     */
    public void setListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    /**
     * onReady fires once the card bitmap is stored on the item. onFailed can fire once for each of
     * the two counted loads that fails.
     */
    public interface ImageLoadListener {
        void onReady();
        void onFailed();
    }
}
