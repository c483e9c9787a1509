/*
 * Turns an immutable ImageLoadRequest into a configured Glide RequestBuilder and starts it on an
 * ImageView or a custom Target. Callers fill an ImageLoadBuilder, call build(), and pass the
 * result to load or loadTarget. Those methods run canLoad first, so no load starts for a destroyed
 * Activity, a detached Fragment or a null context. If starting the load throws
 * IllegalStateException, one retry is posted to the main looper. BitmapTransformConfig bundles
 * crop, circle and corner options into a single Glide transformation. buildRequest applies it to
 * bitmaps, drawables, GIFs and WebP images, and it supplies its own cache key.
 */
package com.torbenia.wwdz.util.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.ImageUrlBean;
import com.torbenia.wwdz.view.RoundedBorderTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class ImageLoader {
    /**
     * Shared Glide transformations that BitmapTransformConfig reuses for every request instead of
     * creating new ones per decode.
     */
    private static final CenterCrop cropTransform = new CenterCrop();
    private static final CircleCrop circleTransform = new CircleCrop();
    /**
     * Handler on the main looper, used for deferred retries and for postLoad, so that posted work
     * runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds the request in a fixed order: pick the request manager and model, collect
     * RequestOptions, register transformations, set priority, then chain the error fallback, the
     * url thumbnail and the listener. Fallbacks are built recursively, so a chain of fallback
     * requests becomes a chain of error requests.
     */
    public static RequestBuilder buildRequest(ImageLoadRequest imageRequest) {
        RequestManager requestManager;
        // An androidx Fragment ties the load to that fragment's lifecycle; any other context is
        // cast to Context.
        if (imageRequest.context instanceof Fragment) {
            requestManager = Glide.with((Fragment) imageRequest.context);
        } else {
            requestManager = Glide.with((Context) imageRequest.context);
        }
        // asThumbnail() sets thumbnailRequested, which forces GIF decoding. An Integer model comes
        // from the resource factories and is loaded as a resource id.
        RequestBuilder requestBuilder = imageRequest.thumbnailRequested
                ? (imageRequest.model instanceof Integer
                ? requestManager.asGif().load((Integer) imageRequest.model)
                : requestManager.asGif().load(imageRequest.model))
                : requestManager.load(imageRequest.model);
        RequestOptions options = new RequestOptions();
        // -1 is the "none" sentinel that clearPlaceholder and clearPlaceholders use; the builder
        // defaults are real mipmap resources.
        if (imageRequest.placeholderRes != -1) {
            options = options.placeholder(imageRequest.placeholderRes);
        }
        if (imageRequest.errorRes != -1) {
            options = options.error(imageRequest.errorRes);
        }
        // Each positive side is kept, and a non-positive side becomes Integer.MIN_VALUE, Glide's
        // original-size marker. Example: setOverrideSize(200, 0) gives override(200, MIN_VALUE).
        // With the default (-1, -1), neither this block nor the next one runs, so Glide sizes the
        // image to the target.
        if (imageRequest.overrideWidth > 0 || imageRequest.overrideHeight > 0) {
            options = options.override(
                    imageRequest.overrideWidth > 0 ? imageRequest.overrideWidth : Integer.MIN_VALUE,
                    imageRequest.overrideHeight > 0 ? imageRequest.overrideHeight : Integer.MIN_VALUE);
        }
        // Lets callers ask for the original size on both sides by passing Integer.MIN_VALUE for
        // width and height, which the positive-only test above skips.
        if (imageRequest.overrideWidth == Integer.MIN_VALUE && imageRequest.overrideHeight == Integer.MIN_VALUE) {
            options = options.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        // skipDiskCache takes precedence over diskCacheStrategy, whose builder default is
        // AUTOMATIC.
        options = options.diskCacheStrategy(imageRequest.skipDiskCache ? DiskCacheStrategy.NONE : imageRequest.diskCacheStrategy);
        // This mutates the caller's model object, so sizeMode and format are written onto it each
        // time the request is built, fallbacks included.
        if (imageRequest.model instanceof ImageUrlBean) {
            ImageUrlBean imageUrlBean = (ImageUrlBean) imageRequest.model;
            imageUrlBean.setSizeMode(imageRequest.sizeMode);
            if (imageRequest.format != null) {
                imageUrlBean.setFormat(imageRequest.format.value);
            }
        }
        // The arguments are positional: cropRadius becomes roundedRadius, cropEnabled becomes
        // roundedCorners and transitionEnabled becomes centerCrop. Check this mapping before
        // changing either side.
        BitmapTransformConfig transformConfig = new BitmapTransformConfig(imageRequest.cropRadius,
                imageRequest.cropEnabled, imageRequest.circleCrop,
                imageRequest.transitionEnabled,
                imageRequest.cornerRadius, imageRequest.borderColor);
        // Wraps the bitmap transformation for generic Drawables; false means a drawable that
        // cannot be converted to a bitmap is passed through rather than failing the load.
        DrawableTransformation drawableTransformation = new DrawableTransformation(transformConfig, false);
        // The same config is registered for each decoded resource class, so the crop and corner
        // settings apply whether Glide yields a Bitmap, BitmapDrawable, GIF or WebP animation.
        options = options.transform(Bitmap.class, transformConfig)
                .transform(Drawable.class, drawableTransformation)
                .transform(GifDrawable.class, new GifDrawableTransformation(transformConfig))
                .transform(BitmapDrawable.class, drawableTransformation.asBitmapDrawable())
                .transform(WebpDrawable.class, new WebpDrawableTransformation(transformConfig));
        // thumbnailEnabled is set only by build() when asThumbnail() was called, so every other
        // request loads without Glide's animation.
        if (!imageRequest.thumbnailEnabled) {
            options = options.dontAnimate();
        }
        // Maps the local Priority enum one to one onto Glide's Priority.
        switch (imageRequest.priority) {
            case LOW:
                options = options.priority(com.bumptech.glide.Priority.LOW);
                break;
            case HIGH:
                options = options.priority(com.bumptech.glide.Priority.HIGH);
                break;
            case NORMAL:
                options = options.priority(com.bumptech.glide.Priority.NORMAL);
                break;
            case IMMEDIATE:
                options = options.priority(com.bumptech.glide.Priority.IMMEDIATE);
                break;
            default:
        }
        requestBuilder = requestBuilder.apply(options);
        // If the main load fails, Glide shows the fallback request's result in its place.
        if (imageRequest.fallback != null) {
            requestBuilder = requestBuilder.error(buildRequest(imageRequest.fallback));
        }
        // When url is non-empty, the main request runs at LOW priority and a thumbnail request for
        // url runs at HIGH, so the url image can appear before the main one completes.
        if (!TextUtils.isEmpty(imageRequest.url)) {
            RequestOptions fallbackOptions = options.priority(com.bumptech.glide.Priority.LOW);
            RequestBuilder mainRequest = requestBuilder.apply(fallbackOptions);
            ImageUrlBean imageUrlNew = new ImageUrlBean(imageRequest.url);
            // The main request is cloned and then re-pointed at url with cloned options, so the
            // HIGH priority affects only the thumbnail and not the main request.
            requestBuilder = mainRequest.thumbnail(mainRequest.clone().load(imageUrlNew).apply(fallbackOptions.clone().priority(com.bumptech.glide.Priority.HIGH)));
        }
        // The listener is attached last, so it observes the finished main request.
        if (imageRequest.listener != null) {
            requestBuilder = requestBuilder.listener(imageRequest.listener);
        }
        return requestBuilder;
    }

    @Deprecated
    public static void postLoad(Context context, ImageView view) {
        if (view != null) {
            mainHandler.post(new SafeRunnable(() -> loadIntoView(context, view)));
        }
    }

    private static void loadIntoView(Context context, ImageView view) {
        // Activity.isDestroyed exists only from API 17. Glide.with refuses a destroyed Activity,
        // so the clear is skipped in that case.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        Glide.with(context).clear(view);
    }

    /**
     * Checks canLoad first, so an invalid context returns silently without building anything.
     */
    public static void load(ImageLoadRequest request, ImageView imageView) {
        try {
            if (!canLoad(request)) return;
            buildRequest(request).into(imageView);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // Retries once on the main looper. canLoad runs again because the Activity or Fragment
            // may have been torn down before the post executes, and SafeRunnable absorbs any
            // second failure.
            mainHandler.post(new SafeRunnable(() -> loadIfValid(request, imageView)));
        }
    }

    private static void loadIfValid(ImageLoadRequest request, ImageView imageView) {
        if (!canLoad(request)) return;
        buildRequest(request).into(imageView);
    }

    /**
     * Same flow as load, for a custom Glide Target instead of an ImageView.
     */
    public static void loadTarget(ImageLoadRequest request, com.bumptech.glide.request.target.Target target) {
        try {
            if (!canLoad(request)) return;
            buildRequest(request).into(target);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mainHandler.post(new SafeRunnable(() -> loadTargetIfValid(request, target)));
        }
    }

    private static void loadTargetIfValid(ImageLoadRequest request, com.bumptech.glide.request.target.Target target) {
        if (!canLoad(request)) return;
        buildRequest(request).into(target);
    }

    /**
     * Returns false for a destroyed Activity (API 17+), a null context, or an androidx or platform
     * Fragment with no host activity; any other non-null context passes, including an application
     * Context.
     */
    private static boolean canLoad(ImageLoadRequest request) {
        if (request.context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) request.context).isDestroyed()) {
                    return false;
                }
            }
        }
        // instanceof is false for null, so the Activity check above never dereferences a null
        // context.
        if (request.context == null) {
            return false;
        }
        if (request.context instanceof Fragment) {
            if (((Fragment) request.context).getActivity() == null) {
                return false;
            }
        }
        return !(request.context instanceof android.app.Fragment)
                || ((android.app.Fragment) request.context).getActivity() != null;
    }

    /**
     * Wraps posted work so that any Throwable is printed instead of propagating out of the main
     * looper.
     */
    private static class SafeRunnable implements Runnable {
        private final Runnable task;
        SafeRunnable(@NonNull Runnable task) {
            this.task = task;
        }
        @Override
        public void run() {
            try {
                task.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * value is the lowercase string that buildRequest passes to ImageUrlBean.setFormat.
     */
    public enum Format {
        JPG("jpg"),
        PNG("png"),
        WEBP("webp"),
        GIF("gif");

        private final String value;

        Format(String value) {
            this.value = value;
        }
    }

    /**
     * Mutable, chainable collector of request settings; only the static factories can create it,
     * and build() copies every field into an ImageLoadRequest.
     */
    public static class ImageLoadBuilder {

        private final Object context;
        private final Object model;
        private String url;
        @DrawableRes
        private int placeholderRes = R.mipmap.ic_load_list_placeholder;
        @DrawableRes
        private int errorRes = R.mipmap.ic_load_list_error;
        private boolean cropEnabled = false;
        private int cornerRadius = 0;
        @ColorInt
        private int borderColor = 0;
        private boolean circleCrop = false;
        private boolean transitionEnabled = false;
        private int cropRadius = 0;
        /**
         * -1 means no size override; see buildRequest for how positive and Integer.MIN_VALUE
         * values are treated.
         */
        private int overrideWidth = -1;
        private int overrideHeight = -1;
        private boolean thumbnailEnabled = false;
        private Priority priority = Priority.NORMAL;
        private boolean thumbnailRequested = false;
        /**
         * Written onto ImageUrlBean models in buildRequest and ignored for resource-id models.
         */
        private int sizeMode = 2;
        private Format format;
        private boolean skipDiskCache = false;
        /**
         * No setter exists for this field, so it stays AUTOMATIC unless setSkipDiskCache forces
         * NONE in buildRequest.
         */
        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
        private ImageLoadRequest fallback;
        private com.bumptech.glide.request.RequestListener listener;

        /**
         * model is either an autoboxed Integer resource id or an ImageUrlBean; equals and hashCode
         * of ImageLoadRequest rely on both arguments being non-null.
         */
        private ImageLoadBuilder(@NonNull Object context, @NonNull Object model) {
            this.context = context;
            this.model = model;
        }

        @Deprecated
        public static ImageLoadBuilder fromResource(@NonNull Context context, @DrawableRes int resId) {
            return new ImageLoadBuilder(context, resId);
        }

        public static ImageLoadBuilder fromActivityResource(@NonNull Activity context, @DrawableRes int resId) {
            return new ImageLoadBuilder(context, resId);
        }

        @Deprecated
        public static ImageLoadBuilder fromContextUrl(@NonNull Context context, String imageUrl) {
            // URL factories wrap the string in ImageUrlBean, so sizeMode and format take effect
            // only for them.
            return new ImageLoadBuilder(context, new ImageUrlBean(imageUrl));
        }

        public static ImageLoadBuilder fromFragmentUrl(@NonNull Fragment fragment, String imageUrl) {
            return new ImageLoadBuilder(fragment, new ImageUrlBean(imageUrl));
        }

        public static ImageLoadBuilder fromActivityUrl(@NonNull FragmentActivity context, String imageUrl) {
            return new ImageLoadBuilder(context, new ImageUrlBean(imageUrl));
        }

        public ImageLoadBuilder clearPlaceholder() {
            // Clears only the placeholder; the error image stays at its default.
            return setPlaceholderRes(-1);
        }

        public ImageLoadBuilder clearPlaceholders() {
            // Clears both the placeholder and the error image.
            return setPlaceholderAndErrorRes(-1);
        }

        public ImageLoadBuilder setPlaceholderRes(@DrawableRes int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public ImageLoadBuilder setErrorRes(@DrawableRes int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public ImageLoadBuilder setPlaceholderAndErrorRes(@DrawableRes int placeholderAndErrorRes) {
            this.placeholderRes = placeholderAndErrorRes;
            this.errorRes = placeholderAndErrorRes;
            return this;
        }

        public ImageLoadBuilder setCropEnabled(boolean cropEnabled) {
            this.cropEnabled = cropEnabled;
            return this;
        }

        public ImageLoadBuilder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public ImageLoadBuilder setBorderColor(@ColorInt int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public ImageLoadBuilder setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        public ImageLoadBuilder setTransitionEnabled(boolean transitionEnabled) {
            this.transitionEnabled = transitionEnabled;
            return this;
        }

        public ImageLoadBuilder setCropRadius(int cropRadius) {
            this.cropRadius = cropRadius;
            return this;
        }

        public ImageLoadBuilder setOverrideSize(int width, int height) {
            // A non-positive side means that side is left at its original size, provided the other
            // side is positive.
            this.overrideWidth = width;
            this.overrideHeight = height;
            return this;
        }

        public ImageLoadBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public <T> ImageLoadBuilder setListener(com.bumptech.glide.request.RequestListener<T> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * thumbnailRequested switches buildRequest to the requestManager.asGif() branch.
         */
        public ImageLoadBuilder asThumbnail() {
            this.thumbnailRequested = true;
            return this;
        }

        public ImageLoadBuilder setSizeMode(int sizeMode) {
            this.sizeMode = sizeMode;
            return this;
        }

        public ImageLoadBuilder setFormat(Format format) {
            this.format = format;
            return this;
        }

        public ImageLoadBuilder setSkipDiskCache(boolean skipDiskCache) {
            this.skipDiskCache = skipDiskCache;
            return this;
        }

        public ImageLoadBuilder setFallback(ImageLoadRequest imageRequest) {
            this.fallback = imageRequest;
            return this;
        }

        public ImageLoadRequest build() {
            // asThumbnail also turns on animation by setting thumbnailEnabled.
            if (this.thumbnailRequested) {
                this.thumbnailEnabled = true;
            }
            return new ImageLoadRequest(this);
        }
    }

    /**
     * Immutable snapshot of builder settings, read directly by buildRequest and canLoad.
     */
    public static class ImageLoadRequest {
        private final Object model;
        private final Object context;
        private final String url;
        @DrawableRes
        private final int placeholderRes;
        @DrawableRes
        private final int errorRes;
        private final boolean cropEnabled;
        private final int cornerRadius;
        @ColorInt
        private final int borderColor;
        private final boolean circleCrop;
        private final boolean transitionEnabled;
        private final int cropRadius;
        private final int overrideWidth;
        private final int overrideHeight;
        private final boolean thumbnailEnabled;
        private final Priority priority;
        private final com.bumptech.glide.request.RequestListener listener;
        private final boolean thumbnailRequested;
        private final int sizeMode;
        private final Format format;
        private final boolean skipDiskCache;
        private final DiskCacheStrategy diskCacheStrategy;
        private final ImageLoadRequest fallback;

        /**
         * Compares every field, including the fallback chain recursively and the listener by its
         * own equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ImageLoadRequest that = (ImageLoadRequest) o;
            if (placeholderRes != that.placeholderRes) return false;
            if (errorRes != that.errorRes) return false;
            if (cropEnabled != that.cropEnabled) return false;
            if (cornerRadius != that.cornerRadius) return false;
            if (borderColor != that.borderColor) return false;
            if (circleCrop != that.circleCrop) return false;
            if (cropRadius != that.cropRadius) return false;
            if (transitionEnabled != that.transitionEnabled) return false;
            if (overrideWidth != that.overrideWidth) return false;
            if (overrideHeight != that.overrideHeight) return false;
            if (thumbnailEnabled != that.thumbnailEnabled) return false;
            if (thumbnailRequested != that.thumbnailRequested) return false;
            if (sizeMode != that.sizeMode) return false;
            if (skipDiskCache != that.skipDiskCache) return false;
            if (!model.equals(that.model)) return false;
            if (!context.equals(that.context)) return false;
            if (url != null ? !url.equals(that.url) : that.url != null) return false;
            if (priority != that.priority) return false;
            if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
            if (format != that.format) return false;
            if (fallback != null ? !fallback.equals(that.fallback) : that.fallback != null)
                return false;
            return diskCacheStrategy.equals(that.diskCacheStrategy);
        }

        /**
         * fallback is left out of the hash; this keeps equal objects hashing alike, because equals
         * is the stricter check.
         */
        @Override
        public int hashCode() {
            int result = model.hashCode();
            result = 31 * result + context.hashCode();
            result = 31 * result + (url != null ? url.hashCode() : 0);
            result = 31 * result + placeholderRes;
            result = 31 * result + errorRes;
            result = 31 * result + (cropEnabled ? 1 : 0);
            result = 31 * result + cornerRadius;
            result = 31 * result + borderColor;
            result = 31 * result + (circleCrop ? 1 : 0);
            result = 31 * result + cropRadius;
            result = 31 * result + (transitionEnabled ? 1 : 0);
            result = 31 * result + overrideWidth;
            result = 31 * result + overrideHeight;
            result = 31 * result + (thumbnailEnabled ? 1 : 0);
            result = 31 * result + priority.hashCode();
            result = 31 * result + (listener != null ? listener.hashCode() : 0);
            result = 31 * result + (thumbnailRequested ? 1 : 0);
            result = 31 * result + sizeMode;
            result = 31 * result + (format != null ? format.hashCode() : 0);
            result = 31 * result + (skipDiskCache ? 1 : 0);
            result = 31 * result + diskCacheStrategy.hashCode();
            return result;
        }

        /**
         * Field-by-field copy; later changes to the builder do not affect the built request.
         */
        ImageLoadRequest(ImageLoadBuilder builder) {
            model = builder.model;
            context = builder.context;
            url = builder.url;
            placeholderRes = builder.placeholderRes;
            errorRes = builder.errorRes;
            cropEnabled = builder.cropEnabled;
            circleCrop = builder.circleCrop;
            cropRadius = builder.cropRadius;
            transitionEnabled = builder.transitionEnabled;
            overrideWidth = builder.overrideWidth;
            overrideHeight = builder.overrideHeight;
            thumbnailEnabled = builder.thumbnailEnabled;
            priority = builder.priority;
            listener = builder.listener;
            thumbnailRequested = builder.thumbnailRequested;
            cornerRadius = builder.cornerRadius;
            borderColor = builder.borderColor;
            sizeMode = builder.sizeMode;
            format = builder.format;
            skipDiskCache = builder.skipDiskCache;
            diskCacheStrategy = builder.diskCacheStrategy;
            fallback = builder.fallback;
        }
    }

    /**
     * Delegates to the given transformation so that BitmapTransformConfig can chain several in
     * sequence.
     */
    private static Resource<Bitmap> applyTransform(BitmapTransformation transformation,
                                                   @NonNull Context context,
                                                   @NonNull Resource<Bitmap> resource,
                                                   int outWidth, int outHeight) {
        return transformation.transform(context, resource, outWidth, outHeight);
    }

    /**
     * Combines up to four bitmap steps in one Transformation. equals and hashCode serve Glide's
     * in-memory cache key, and updateDiskCacheKey serves the disk cache.
     */
    private static class BitmapTransformConfig implements Transformation<Bitmap> {
        private static final String ID = "com.bumptech.glide.load.resource.bitmap.CustomConfig";
        private final int roundedRadius;
        private final boolean centerCrop;
        private final boolean circleCrop;
        private static final byte[] keyBytes;
        private final boolean roundedCorners;
        private final int cornerRadius;
        private final int borderColor;

        BitmapTransformConfig(int roundedRadius, boolean roundedCorners, boolean circleCrop,
                              boolean centerCrop, int cornerRadius, int borderColor) {
            this.roundedRadius = roundedRadius;
            this.centerCrop = centerCrop;
            this.circleCrop = circleCrop;
            this.roundedCorners = roundedCorners;
            this.cornerRadius = cornerRadius;
            this.borderColor = borderColor;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BitmapTransformConfig that = (BitmapTransformConfig) o;
            if (roundedRadius != that.roundedRadius) return false;
            if (roundedCorners != that.roundedCorners) return false;
            if (circleCrop != that.circleCrop) return false;
            if (centerCrop != that.centerCrop) return false;
            if (cornerRadius != that.cornerRadius) return false;
            return borderColor == that.borderColor;
        }

        @Override
        @NonNull
        public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
            // Steps run in a fixed order: circle crop, center crop, rounded corners by
            // roundedRadius, then the bordered rounding. Each step receives the previous step's
            // output, so reordering them changes the pixels produced.
            if (circleCrop) {
                resource = applyTransform(circleTransform, context, resource, outWidth, outHeight);
            }
            if (centerCrop) {
                resource = applyTransform(cropTransform, context, resource, outWidth, outHeight);
            }
            if (roundedRadius > 0) {
                resource = applyTransform(new RoundedCorners(roundedRadius), context, resource, outWidth, outHeight);
            }
            if (roundedCorners) {
                // cornerRadius is divided by the display density in float arithmetic and rounded.
                // Example: 30 at density 3.0 gives 10; at density 2.0 gives 15.
                float density = context.getResources().getDisplayMetrics().density;
                final int cornerRadiusInPixels = Math.round(cornerRadius / density);
                resource = applyTransform(new RoundedBorderTransformation(cornerRadiusInPixels, borderColor),
                        context, resource, outWidth, outHeight);
            }
            return resource;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        static {
            // Computed once because the ID bytes never change.
            keyBytes = ID.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(keyBytes);
            messageDigest.update(ByteBuffer.allocate(4).putInt(roundedRadius).array());
            messageDigest.update(ByteBuffer.allocate(1).put((byte) (roundedCorners ? 1 : 0)).array());
            messageDigest.update(ByteBuffer.allocate(4).putInt(cornerRadius).array());
            messageDigest.update(ByteBuffer.allocate(4).putInt(borderColor).array());
            messageDigest.update(ByteBuffer.allocate(1).put((byte) (circleCrop ? 1 : 0)).array());
            messageDigest.update(ByteBuffer.allocate(1).put((byte) (centerCrop ? 1 : 0)).array());
        }
    }
}
