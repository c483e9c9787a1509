/*
 * Builds the native Android views that Flutter embeds, choosing by the "type" entry of the
 * creation arguments. Arguments that are not a map, and unknown types, give a blank black view.
 * The known types give a live player window, a web view, an immersive live player, or a zoomable
 * image. The immersive player is bound to the top activity's lifecycle when that activity is a
 * Flutter container. The image view downloads its picture as a file and sets its zoom limits once
 * the picture is ready.
 */
package com.torbenia.wwdz.flutter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.flutter.view.LivePlayerView;
import com.torbenia.wwdz.flutter.view.LivePlayerWindows;
import com.torbenia.wwdz.flutter.view.WebPlatformView;
import com.torbenia.wwdz.hybridflutter.container.vc.WwdzFlutterActivity;
import com.torbenia.wwdz.image.ImageLoader;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.io.File;
import java.util.Map;

@SuppressWarnings("all")
public class WwdzPlatformViewFactory extends PlatformViewFactory {

    /**
     * The codec decodes the creation arguments sent from Flutter; FlutterInitializer passes
     * StandardMessageCodec.
     */
    public WwdzPlatformViewFactory(MessageCodec<Object> createArgsCodec) {
        super(createArgsCodec);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // Non-map arguments, including null, give a blank view instead of an exception.
        if (!(args instanceof Map)) {
            return new BlankPlatformView(context);
        }
        Map<String, Object> params = (Map<String, Object>) args;

        // A missing "type" key throws. A key present with a null value falls through to the blank
        // view, because TextUtils.equals with null is false.
        if (!params.containsKey("type")) {
            throw new IllegalArgumentException("Flutter View Type must not be null!");
        }
        // A non-String type value throws ClassCastException here.
        final String type = (String) params.get("type");
        if (TextUtils.equals(type, "LivePlayerView")) {
            return new LivePlayerWindows(context, params);
        } else if (TextUtils.equals(type, "FlutterX5WebView")) {
            return new WebPlatformView(context, params);
        } else if (TextUtils.equals(type, "immersiveLiveView")) {
            // roomId is null when the key is absent.
            String roomId = (String) params.get("roomId");
            LivePlayerView livePlayerView = new LivePlayerView(context, roomId);
            // The lifecycle is attached only when the top activity is a WwdzFlutterActivity;
            // otherwise setData is never called.
            Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            if (activity instanceof WwdzFlutterActivity) {
                livePlayerView.setData(((WwdzFlutterActivity) activity).getLifecycle());
            }
            return livePlayerView;
        } else if (TextUtils.equals(type, "imageView")) {
            String url = (String) params.get("url");
            return new ImagePlatformView(context, url);
        } else {
            return new BlankPlatformView(context);
        }
    }


    /**
     * A placeholder view that takes no clicks or focus and has a black background. dispose has
     * nothing to release.
     */
    private static class BlankPlatformView implements PlatformView {
        private final FrameLayout container;

        public BlankPlatformView(Context context) {
            container = new FrameLayout(context);
            container.setClickable(false);
            container.setFocusable(false);
            container.setFocusableInTouchMode(false);
            container.setBackgroundResource(R.color.black);
        }

        @Override
        public View getView() {
            return container;
        }

        @Override
        public void dispose() {
        }
    }

    /**
     * Shows one remote image in a pannable, zoomable view whose zoom limits depend on the view
     * width.
     */
    private static class ImagePlatformView implements PlatformView {

        final SubsamplingScaleImageView imageView;

        public ImagePlatformView(Context context, String url) {
            imageView = new SubsamplingScaleImageView(context);
            // Zoom limits are set in onReady, once the source size is known. For example, a width
            // of 1080 with no padding and a 2160-pixel-wide image gives a minimum of 0.5 and a
            // maximum of 1.0. The custom scale type makes setMinScale take effect.
            imageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                @Override
                public void onReady() {
                    float fixedScale = computeFitScale();
                    imageView.setMinScale(fixedScale);
                    imageView.setMaxScale(fixedScale * 2f);
                    imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                }
            });
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, url);
            // SIZE_ORIGINAL asks for the full-resolution image, not one sized to the view.
            requestBuilder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // The image is loaded as a File so its path can be passed to ImageSource.uri.
            requestBuilder.asFile();
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.loadTarget(requestBuilder.build(), new CustomViewTarget<SubsamplingScaleImageView, File>(imageView) {
                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                    // When the load is cleared, the same bundled resource is shown as on failure.
                    imageView.setImage(ImageSource.resource(2131232203));
                }

                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    imageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    imageView.setImage(ImageSource.resource(2131232203));
                }
            });
        }

        // 按控件宽度(去掉左右内边距)与图片宽度计算适配缩放比例
        private float computeFitScale() {
            int hPadding = imageView.getPaddingLeft() + imageView.getPaddingRight();
            return (float) (imageView.getWidth() - hPadding) / imageView.getSWidth();
        }

        @Override
        public void dispose() {
            // recycle releases the decoded image data held by the view.
            imageView.recycle();
        }

        @Override
        public View getView() {
            return imageView;
        }
    }
}
