/*
 * Shows a banner image in a dialog that is put together by the nested builder, and reports show
 * and click events for tracking. The builder creates the dialog and inflates its layout up front,
 * then collects the banner model, image URL, listener and cancelable flag. build() loads the
 * image, wires the two click handlers and applies the cancel settings. createTrackData turns the
 * banner model held by the dialog into the tracking record used by show() and by both click
 * handlers, so setBanner should come before show(); otherwise those reports receive null.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.interfaces.ActionCallback;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class BannerDialog extends Dialog {

    /**
     * Set only through the builder's setBanner; while it is null, createTrackData returns null.
     */
    private BannerModel banner;

    /**
     * Copies title, description, image, jump URL and trace info from the banner. The element is
     * the dialog class name when no view is given, as show() does, and otherwise the tracker's
     * element for the tapped view.
     */
    public TrackDialogData createTrackData(View view, String buttonName) {
        if (banner == null) {
            return null;
        }
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle(banner.getTitle());
        trackDialogData.setContent(banner.getDesc());
        trackDialogData.setImageUrl(banner.getImage());
        trackDialogData.setJumpUrl(banner.getJumpUrl());
        trackDialogData.setAgentTraceInfo_(banner.getAgentTraceInfo_());

        if (view == null) {
            trackDialogData.setElement(BannerDialog.class.getName());
        } else {
            trackDialogData.setElement(TrackUtil.get().getElement(view));
        }
        trackDialogData.setButtonName(buttonName);
        return trackDialogData;
    }

    @Override
    public void show() {
        super.show();
        // Reported after super.show() so the event follows the dialog actually appearing, with no
        // view and an empty button name.
        TrackUtil.get().report().uploadDialogShow(this, createTrackData(null, ""));
    }

    /**
     * Private so dialogs are only made through BannerDialogBuilder.
     */
    private BannerDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Makes the default dialog background transparent so only the inflated banner layout
        // shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void setupContent() {

    }

    public void attachContext(Context context) {
    }

    public static class BannerDialogBuilder {

        private final BannerDialog dialog;
        private final View contentView;
        private final ImageView bannerView;
        private final ImageView closeView;

        private boolean cancelable = true;
        private ActionCallback listener;

        private Bitmap bitmap;
        private String imageUrl;

        public BannerDialogBuilder(Context context) {
            dialog = new BannerDialog(context, com.mobile.auth.R.style.Theme_AppCompat_Dialog);

            // 设置contentView
            contentView = LayoutInflater.from(context).inflate(R.layout.ads_dialog_banner, null, false);
            // The content is attached here so the banner and close views can be looked up at once
            // and the final fields are ready before any setter runs; build() sets the same view as
            // content again.
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.attachContext(context);

            bannerView = contentView.findViewById(R.id.iv_ads);
            closeView = contentView.findViewById(R.id.iv_close);
        }

        private void onBannerClick(View v) {
            // A banner tap calls onRetry, dismisses, then reports the click with an empty button
            // name; the listener has to be set before either view can be tapped.
            listener.onRetry();
            dialog.setupContent();
            dialog.dismiss();
            TrackUtil.get().report().uploadDialogClick(
                    bannerView, dialog.createTrackData(bannerView, ""));
        }

        private void onCloseClick(View v) {
            // A close tap calls onRefresh instead and reports the click with its own button name.
            listener.onRefresh();
            dialog.setupContent();
            dialog.dismiss();
            TrackUtil.get().report().uploadDialogClick(
                    closeView, dialog.createTrackData(closeView, "关闭"));
        }

        public BannerDialog build() {
            // With no bitmap the image is loaded from imageUrl, and the close view gets its
            // visibility only in onResourceReady, so a failed load leaves it as the layout defines
            // it. Returning false from both callbacks lets the loader still deliver the result to
            // bannerView.
            if (bitmap == null) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(bannerView.getContext(), imageUrl);
                requestBuilder.clearPlaceholderAndError();
                requestBuilder.setDontTransform(true);
                requestBuilder.setListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // show the close button only once the image is loaded
                        ViewUtils.setVisible(closeView, cancelable);
                        return false;
                    }
                });
                ImageLoader.load(requestBuilder.build(), bannerView);
            } else {
                // A ready bitmap needs no wait, so the close view visibility is applied straight
                // away.
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromDrawable(bannerView.getContext(), new BitmapDrawable(bitmap));
                requestBuilder.clearPlaceholderAndError();
                requestBuilder.setDontTransform(true);
                ImageLoader.load(requestBuilder.build(), bannerView);
                ViewUtils.setVisible(closeView, cancelable);
            }

            bannerView.setOnClickListener(this::onBannerClick);
            closeView.setOnClickListener(this::onCloseClick);
            dialog.setContentView(contentView);
            // One flag drives back-press cancel, outside-touch cancel and the close view: with
            // setCancelable(false) neither back nor an outside touch closes the dialog, and the
            // close view is passed false.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }

        public BannerDialogBuilder setBanner(BannerModel banner) {
            // Stored directly on the dialog because createTrackData reads it there.
            dialog.banner = banner;
            return this;
        }

        public BannerDialogBuilder setListener(ActionCallback listener) {
            this.listener = listener;
            return this;
        }

        public BannerDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BannerDialogBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

    }

}
