/*
 * Turns a chain of builder calls into a Glide request and starts it into an ImageView or a Target.
 * A RequestBuilder is created from a Fragment, Activity or Context host plus a resource id,
 * drawable or url, collects options, and build() freezes them into an immutable RequestConfig.
 * load and loadTarget validate the host with checkConfig, then buildRequest maps the config onto
 * Glide's RequestOptions and registers one ConfigTransformation for each decoded resource type.
 * When ImageConfig.shouldThrow() is true, failures are rethrown; otherwise they are printed and
 * the load is retried once through the shared main-thread handler, which also runs the view
 * clears.
 */
package com.torbenia.wwdz.image;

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
import androidx.annotation.Px;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.torbenia.wwdz.image.transform.CircleBorderTransform;
import com.torbenia.wwdz.image.transform.RoundedCornersTransform;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Function: 图片加载工具
 */
public final class ImageLoader {

    /**
     * Stateless Glide transformations shared by every ConfigTransformation: fitTransform runs for
     * the preload flag, cropTransform for skipMemoryCache and circleTransform for crossFade.
     */
    private static final com.bumptech.glide.load.resource.bitmap.CenterCrop cropTransform = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
    private static final com.bumptech.glide.load.resource.bitmap.FitCenter fitTransform = new com.bumptech.glide.load.resource.bitmap.FitCenter();
    private static final CircleCrop circleTransform = new CircleCrop();
    /**
     * Handler on the main looper; clears and failed-load retries are posted here so Glide is
     * called on the UI thread whichever thread the caller is on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The transformation returns either the input resource or a new one, and callers reassign the
     * result, so each step works on the previous step's output.
     */
    private static Resource<Bitmap> applyTransform(com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation, @NonNull Context context,
                                                   @NonNull Resource<Bitmap> resource, int width, int height) {
        return transformation.transform(context, resource, width, height);
    }

    /**
     * Only models wrapped as ImageRequest receive a format, and they receive it as the lowercase
     * value string through setFormat.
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
     * Applies the bitmap transformations selected in a {@link RequestConfig} in a fixed order.
     */
    private static class ConfigTransformation implements com.bumptech.glide.load.Transformation<Bitmap> {
        /**
         * Fixed prefix written first into the disk cache digest so these keys differ from those of
         * other transformations.
         */
        private static final byte[] cacheKeyBytes = "com.bumptech.glide.load.resource.bitmap.CustomConfig".getBytes(com.bumptech.glide.load.Key.CHARSET);
        /**
         * Copied from RequestConfig; these nine values are the only config values transform reads,
         * and they alone drive equals and the disk cache key.
         */
        private final boolean crossFade;
        private final int radiusPx;
        private final boolean dontAnimate;
        @ColorInt
        private final int placeholderColor;
        private final boolean preload;
        private final boolean skipMemoryCache;
        private final int blurRadius;
        @ColorInt
        private final int borderColor;
        @Px
        private final int borderWidth;

        ConfigTransformation(RequestConfig config) {
            this.blurRadius = config.blurRadius;
            this.borderWidth = config.borderWidth;
            this.borderColor = config.borderColor;
            this.dontAnimate = config.dontAnimate;
            this.preload = config.preload;
            this.skipMemoryCache = config.skipMemoryCache;
            this.crossFade = config.crossFade;
            this.radiusPx = config.radiusPx;
            this.placeholderColor = config.placeholderColor;
        }

        /**
         * Runs up to five steps in a fixed order, each feeding the next: fit-center, center-crop,
         * circle crop, rounded corners, circle border. Example: preload and crossFade with
         * blurRadius 8 give fit-center, then circle crop, then rounding with an 8 px radius.
         */
        @NonNull
        @Override
        public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
            if (preload) {
                resource = applyTransform(fitTransform, context, resource, outWidth, outHeight);
            }
            if (skipMemoryCache) {
                resource = applyTransform(cropTransform, context, resource, outWidth, outHeight);
            }
            if (crossFade) {
                resource = applyTransform(circleTransform, context, resource, outWidth, outHeight);
            }
            if (blurRadius > 0) {
                // A border is drawn only when the width is positive and the colour is non-zero, so
                // colour 0 counts as no border and plain RoundedCorners is used.
                if (borderWidth > 0 && borderColor != 0) {
                    resource = applyTransform(new RoundedCornersTransform(blurRadius, borderWidth, borderColor), context, resource, outWidth, outHeight);
                } else {
                    resource = applyTransform(new RoundedCorners(blurRadius), context, resource, outWidth, outHeight);
                }
            }
            // radiusPx is divided by the screen density and rounded before it reaches
            // CircleBorderTransform, e.g. 9 px at density 3.0 becomes 3; placeholderColor becomes
            // the border colour.
            if (dontAnimate) {
                resource = applyTransform(
                        new CircleBorderTransform(Math.round(radiusPx / context.getResources().getDisplayMetrics().density),
                                placeholderColor), context, resource, outWidth, outHeight);
            }
            return resource;
        }

        /**
         * Compares the same nine fields the transform reads; Glide matches transformations by
         * equals and hashCode in its memory cache key, so two configs with equal values here reuse
         * cached results.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (null == o || getClass() != o.getClass()) return false;

            ConfigTransformation that = (ConfigTransformation) o;
            if (blurRadius != that.blurRadius) return false;
            if (borderColor != that.borderColor) return false;
            if (borderWidth != that.borderWidth) return false;
            if (dontAnimate != that.dontAnimate) return false;
            if (preload != that.preload) return false;
            if (skipMemoryCache != that.skipMemoryCache) return false;
            if (crossFade != that.crossFade) return false;
            if (radiusPx != that.radiusPx) return false;
            if (placeholderColor != that.placeholderColor) return false;

            return true;
        }

        // All instances share one hash; equals tells them apart.
        @Override
        public int hashCode() {
            return -404581284;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // After the prefix, each field is appended as big-endian bytes: four per int and one
            // per boolean.
            messageDigest.update(cacheKeyBytes);
            messageDigest.update(ByteBuffer.allocate(4).putInt(blurRadius).array());
            // borderWidth and borderColor are written only when non-zero, so a zero value adds no
            // bytes instead of four zero bytes.
            if (borderWidth > 0)
                messageDigest.update(ByteBuffer.allocate(4).putInt(borderWidth).array());
            if (borderColor != 0)
                messageDigest.update(ByteBuffer.allocate(4).putInt(borderColor).array());
            messageDigest.update(ByteBuffer.allocate(1).put((byte) (dontAnimate ? 1 : 0)).array());
            messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
            messageDigest.update(ByteBuffer.allocate(4).putInt(placeholderColor).array());
            messageDigest.update(ByteBuffer.allocate(1).put((byte) (preload ? 1 : 0)).array());
            messageDigest.update(ByteBuffer.allocate(1).put((byte) (skipMemoryCache ? 1 : 0)).array());
            messageDigest.update(ByteBuffer.allocate(1).put((byte) (crossFade ? 1 : 0)).array());
        }
    }

    /**
     * Mutable fluent collector of options; every setter returns this, and build() copies the
     * current fields into a RequestConfig.
     */
    public static class RequestBuilder {
        /**
         * model is what Glide loads (an Integer resource id, a Drawable, an ImageRequest for http
         * urls, or the raw string otherwise), while host decides which RequestManager buildRequest
         * uses.
         */
        private final Object model;
        private final Object host;
        private String url;
        @DrawableRes
        private int placeholderRes;
        @DrawableRes
        private int errorRes;
        private boolean dontAnimate;
        @Px
        private int radiusPx;
        @ColorInt
        private int placeholderColor;
        private boolean preload;
        private boolean skipMemoryCache;
        private boolean crossFade;
        private int blurRadius;
        @Px
        private int borderWidth;
        @ColorInt
        private int borderColor;
        private int overrideWidth;
        private int overrideHeight;
        private boolean circleCrop;
        private Priority priority;
        private int retryCount;
        private Format format;
        private boolean dontTransform;
        private RequestConfig thumbnail;
        private Class resourceClass;
        private com.bumptech.glide.request.RequestListener listener;
        private com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy;

        /**
         * Defaults: placeholder and error come from ImageConfig.placeholderDefaults, with no size
         * override (-1 by -1), NORMAL priority, two retries, AUTOMATIC disk caching and Drawable
         * output; every effect flag starts off.
         */
        private RequestBuilder(@NonNull Object host, @NonNull Object url) {
            this.placeholderRes = ImageConfig.placeholderDefaults.placeholderRes;
            this.errorRes = ImageConfig.placeholderDefaults.errorRes;
            this.dontAnimate = false;
            this.radiusPx = 0;
            this.placeholderColor = 0x00000000;
            this.preload = false;
            this.skipMemoryCache = false;
            this.crossFade = false;
            this.blurRadius = 0;
            this.borderWidth = 0;
            this.borderColor = 0;
            this.overrideWidth = -1;
            this.overrideHeight = -1;
            this.circleCrop = false;
            this.priority = Priority.NORMAL;
            this.retryCount = 2;
            this.dontTransform = false;
            this.diskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC;
            this.resourceClass = Drawable.class;
            this.host = host;
            this.model = url;
        }

        @Deprecated
        public static RequestBuilder fromDrawable(@NonNull Context context, Drawable drawable) {
            return new RequestBuilder(context, drawable);
        }

        /**
         * Resource-id factories box the id as an Integer model, which buildRequest loads through
         * Glide's resource-id overload.
         */
        public static RequestBuilder fromActivityRes(@NonNull Activity activity, @DrawableRes int drawableRes) {
            return new RequestBuilder(activity, drawableRes);
        }

        @Deprecated
        public static RequestBuilder fromContextRes(@NonNull Context context, @DrawableRes int drawableRes) {
            return new RequestBuilder(context, drawableRes);
        }

        public static RequestBuilder fromFragmentRes(@NonNull Fragment fragment, @DrawableRes int drawableRes) {
            return new RequestBuilder(fragment, drawableRes);
        }

        @Deprecated
        public static RequestBuilder fromContextUrl(@NonNull Context context, String url) {
            // Only non-empty strings starting with "http" (https included) are wrapped in
            // ImageRequest; null, empty or local-path strings become the model unchanged.
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                return new RequestBuilder(context, new ImageRequest(url));
            }
            return new RequestBuilder(context, url);
        }

        /**
         * Same http wrapping rule as fromContextUrl, with a support Fragment as host.
         */
        public static RequestBuilder fromFragmentUrl(@NonNull Fragment fragment, String url) {
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                return new RequestBuilder(fragment, new ImageRequest(url));
            }
            return new RequestBuilder(fragment, url);
        }

        /**
         * Same http wrapping rule as fromContextUrl, with a FragmentActivity as host.
         */
        public static RequestBuilder fromActivityUrl(@NonNull FragmentActivity activity, String url) {
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                return new RequestBuilder(activity, new ImageRequest(url));
            }
            return new RequestBuilder(activity, url);
        }

        /**
         * Sets the class passed to RequestManager.as in buildRequest; whichever of asBitmap,
         * asFile and asGif is called last wins.
         */
        public RequestBuilder asBitmap() {
            resourceClass = Bitmap.class;
            return this;
        }

        public RequestBuilder asFile() {
            resourceClass = File.class;
            return this;
        }

        public RequestBuilder asGif() {
            resourceClass = com.bumptech.glide.load.resource.gif.GifDrawable.class;
            return this;
        }

        /**
         * Each call snapshots the current fields, so the builder can be reused. Asking for a GIF
         * forces circleCrop to true, overriding setCircleCrop(false), and buildRequest then skips
         * requestOptions.dontAnimate() for it.
         */
        public RequestConfig build() {
            if (resourceClass == com.bumptech.glide.load.resource.gif.GifDrawable.class) {
                circleCrop = true;
            }
            return new RequestConfig(this);
        }

        /**
         * Read only by ConfigTransformation, where it applies a center crop; Glide's own
         * memory-cache skipping is driven by setDontTransform instead.
         */
        public RequestBuilder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        /**
         * Read by ConfigTransformation, where it applies CircleCrop.
         */
        public RequestBuilder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        /**
         * Read by ConfigTransformation, where it adds CircleBorderTransform built from radiusPx
         * and placeholderColor.
         */
        public RequestBuilder setDontAnimate(boolean dontAnimate) {
            this.dontAnimate = dontAnimate;
            return this;
        }

        /**
         * Used as the colour of CircleBorderTransform rather than as a placeholder, and read only
         * when dontAnimate is set.
         */
        public RequestBuilder setPlaceholderColor(@ColorInt int placeholderColor) {
            this.placeholderColor = placeholderColor;
            return this;
        }

        /**
         * Converted from pixels by the display density at transform time and has no effect unless
         * setDontAnimate(true) is also called.
         */
        public RequestBuilder setRadiusPx(int radiusPx) {
            this.radiusPx = radiusPx;
            return this;
        }

        public RequestBuilder setDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
            this.diskCacheStrategy = strategy;
            return this;
        }

        public RequestBuilder setErrorRes(@DrawableRes int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        /**
         * Read by ConfigTransformation, where it applies FitCenter before any other step.
         */
        public RequestBuilder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        /**
         * Stored raw and attached last in buildRequest, so it observes the final request including
         * any thumbnails; T is erased and not matched against resourceClass.
         */
        public <T> RequestBuilder setListener(com.bumptech.glide.request.RequestListener<T> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * -1 is the sentinel buildRequest checks before calling Glide's error or placeholder; the
         * clear methods go through the setters, so both paths store it the same way.
         */
        public RequestBuilder clearErrorRes() {
            setErrorRes(-1);
            return this;
        }

        public RequestBuilder clearPlaceholderRes() {
            setPlaceholderRes(-1);
            return this;
        }

        public RequestBuilder clearPlaceholderAndError() {
            setPlaceholderAndErrorRes(-1);
            return this;
        }

        public RequestBuilder setPlaceholderRes(@DrawableRes int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public RequestBuilder setPlaceholderAndErrorRes(@DrawableRes int placeholderAndErrorRes) {
            this.placeholderRes = placeholderAndErrorRes;
            this.errorRes = placeholderAndErrorRes;
            return this;
        }

        public RequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Used as the RoundedCorners radius in pixels; values of 0 or less skip rounding and any
         * border.
         */
        public RequestBuilder setBlurRadius(@Px int blurRadius) {
            this.blurRadius = blurRadius;
            return this;
        }

        /**
         * Takes effect only with a positive border width and blurRadius above 0, which select
         * RoundedCornersTransform.
         */
        public RequestBuilder setBorderColor(@ColorInt int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        /**
         * Takes effect only with a non-zero border colour and blurRadius above 0.
         */
        public RequestBuilder setBorderWidth(@Px int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        /**
         * A positive side is used as given; when the other side is positive, a side of 0 or less
         * becomes Integer.MIN_VALUE, Glide's SIZE_ORIGINAL. Example: (300, 0) gives override(300,
         * MIN_VALUE), while the default (-1, -1) sets no override.
         */
        public RequestBuilder setOverrideSize(int overrideWidth, int overrideHeight) {
            this.overrideWidth = overrideWidth;
            this.overrideHeight = overrideHeight;
            return this;
        }

        /**
         * Becomes Glide's skipMemoryCache in buildRequest; it does not switch off
         * ConfigTransformation.
         */
        public RequestBuilder setDontTransform(boolean dontTransform) {
            this.dontTransform = dontTransform;
            return this;
        }

        /**
         * With false, the default, buildRequest calls dontAnimate(); with true, Glide's default
         * animation stays on.
         */
        public RequestBuilder setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }
    }

    /**
     * Immutable snapshot of a RequestBuilder whose fields buildRequest and checkConfig read
     * directly; thumbnail can nest another config, which buildRequest builds recursively.
     */
    public static class RequestConfig {
        private final Object host;
        private final String url;
        @DrawableRes
        private final int placeholderRes;
        @DrawableRes
        private final int errorRes;
        private final com.bumptech.glide.request.RequestListener listener;
        private final boolean dontAnimate;
        @Px
        private final int radiusPx;
        @ColorInt
        private final int placeholderColor;
        private final boolean preload;
        private final int blurRadius;
        @Px
        private final int borderWidth;
        @ColorInt
        private final int borderColor;
        private final Object model;
        private final boolean skipMemoryCache;
        private final boolean crossFade;
        private final int overrideWidth;
        private final int overrideHeight;
        private final boolean circleCrop;
        private final Priority priority;
        private final int retryCount;
        private final Format format;
        private final RequestConfig thumbnail;
        private final boolean dontTransform;
        private final Class resourceClass;
        private final com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy;

        RequestConfig(RequestBuilder builder) {
            this.model = builder.model;
            this.host = builder.host;
            this.url = builder.url;
            this.placeholderRes = builder.placeholderRes;
            this.errorRes = builder.errorRes;
            this.dontAnimate = builder.dontAnimate;
            this.preload = builder.preload;
            this.blurRadius = builder.blurRadius;
            this.borderWidth = builder.borderWidth;
            this.borderColor = builder.borderColor;
            this.skipMemoryCache = builder.skipMemoryCache;
            this.crossFade = builder.crossFade;
            this.overrideWidth = builder.overrideWidth;
            this.overrideHeight = builder.overrideHeight;
            this.circleCrop = builder.circleCrop;
            this.priority = builder.priority;
            this.listener = builder.listener;
            this.radiusPx = builder.radiusPx;
            this.placeholderColor = builder.placeholderColor;
            this.retryCount = builder.retryCount;
            this.format = builder.format;
            this.dontTransform = builder.dontTransform;
            this.diskCacheStrategy = builder.diskCacheStrategy;
            this.thumbnail = builder.thumbnail;
            this.resourceClass = builder.resourceClass;
        }

        /**
         * Compares every field; model and host use equals, so configs with the same host and equal
         * models match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (null == o || getClass() != o.getClass()) return false;

            RequestConfig that = (RequestConfig) o;
            if (placeholderRes != that.placeholderRes) return false;
            if (errorRes != that.errorRes) return false;
            if (dontAnimate != that.dontAnimate) return false;
            if (radiusPx != that.radiusPx) return false;
            if (placeholderColor != that.placeholderColor) return false;
            if (preload != that.preload) return false;
            if (blurRadius != that.blurRadius) return false;
            if (borderColor != that.borderColor) return false;
            if (borderWidth != that.borderWidth) return false;
            if (crossFade != that.crossFade) return false;
            if (skipMemoryCache != that.skipMemoryCache) return false;
            if (overrideWidth != that.overrideWidth) return false;
            if (overrideHeight != that.overrideHeight) return false;
            if (circleCrop != that.circleCrop) return false;
            if (retryCount != that.retryCount) return false;
            if (dontTransform != that.dontTransform) return false;
            if (!model.equals(that.model)) return false;
            if (!host.equals(that.host)) return false;
            if (url != null ? !url.equals(that.url) : that.url != null) return false;
            if (priority != that.priority) return false;
            if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
            if (format != that.format) return false;
            if (thumbnail != null ? !thumbnail.equals(that.thumbnail) : that.thumbnail != null) return false;
            if (resourceClass != that.resourceClass) return false;
            return diskCacheStrategy.equals(that.diskCacheStrategy);
        }

        /**
         * Standard 31-multiplier combination; thumbnail is left out, which still fits equals
         * because equal configs produce equal hashes.
         */
        @Override
        public int hashCode() {
            int result = model.hashCode();
            result = 31 * result + host.hashCode();
            result = 31 * result + (url != null ? url.hashCode() : 0);
            result = 31 * result + placeholderRes;
            result = 31 * result + errorRes;
            result = 31 * result + (dontAnimate ? 1 : 0);
            result = 31 * result + radiusPx;
            result = 31 * result + placeholderColor;
            result = 31 * result + (preload ? 1 : 0);
            result = 31 * result + blurRadius;
            result = 31 * result + borderWidth;
            result = 31 * result + borderColor;
            result = 31 * result + (skipMemoryCache ? 1 : 0);
            result = 31 * result + (crossFade ? 1 : 0);
            result = 31 * result + overrideWidth;
            result = 31 * result + overrideHeight;
            result = 31 * result + (circleCrop ? 1 : 0);
            result = 31 * result + priority.hashCode();
            result = 31 * result + (listener != null ? listener.hashCode() : 0);
            result = 31 * result + retryCount;
            result = 31 * result + (format != null ? format.hashCode() : 0);
            result = 31 * result + (dontTransform ? 1 : 0);
            result = 31 * result + diskCacheStrategy.hashCode();
            result = 31 * result + resourceClass.hashCode();
            return result;
        }
    }

    /**
     * Wraps posted work so a failure is printed and swallowed unless ImageConfig.shouldThrow()
     * asks for it to propagate.
     */
    private static class MainThreadRunnable implements Runnable {
        private final Runnable task;

        MainThreadRunnable(@NonNull Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                task.run();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                if (ImageConfig.shouldThrow()) {
                    // Rethrowing a caught Throwable from run() compiles because precise rethrow
                    // shows that only unchecked throwables can come from task.run().
                    throw throwable;
                }
            }
        }
    }


    /**
     * Clears any Glide load on the view from the main thread, and does nothing for a null view.
     * The clear is skipped for an already destroyed Activity because Glide.with rejects a
     * destroyed Activity.
     */
    @Deprecated
    public static void clearImage(Context context, ImageView view) {
        if (view != null) {
            mainHandler.post(new MainThreadRunnable(() -> {
                if (context instanceof Activity) {
                    // isDestroyed exists only from API 17, so older devices skip the check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (((Activity) context).isDestroyed()) {
                            return;
                        }
                    }
                }
                com.bumptech.glide.Glide.with(context).clear(view);
            }));
        }
    }

    /**
     * Fragment counterpart of clearImage; its checks run when the posted task runs, not when it is
     * posted, so they see the fragment's state at that moment.
     */
    public static void clearFragmentImage(Fragment fragment, ImageView view) {
        if (view != null) {
            mainHandler.post(new MainThreadRunnable(() -> {
                if (null == fragment)
                    return;
                // getActivity is null when the fragment is not attached, and Glide.with(fragment)
                // cannot be used then.
                if (null == fragment.getActivity())
                    return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (fragment.getActivity().isDestroyed()) {
                        return;
                    }
                }
                com.bumptech.glide.Glide.with(fragment).clear(view);
            }));
        }
    }

    /**
     * Builds the Glide request but does not start it; load and loadTarget call into() on the
     * result. It picks the RequestManager from the host, loads the model as resourceClass, then
     * adds options, transformations, priority, optional thumbnails and the listener.
     */
    public static com.bumptech.glide.RequestBuilder buildRequest(RequestConfig config) {
        com.bumptech.glide.RequestManager requestManager;
        // Any other host is cast to Context, which covers Activity and FragmentActivity hosts.
        if (config.host instanceof Fragment) {
            requestManager = com.bumptech.glide.Glide.with((Fragment) config.host);
        } else {
            requestManager = com.bumptech.glide.Glide.with((Context) config.host);
        }

        com.bumptech.glide.RequestBuilder requestBuilder;
        // The Integer cast selects Glide's load(Integer) overload, so the value is treated as a
        // drawable resource id instead of a generic model.
        if (config.model instanceof Integer) {
            requestBuilder = requestManager.as(config.resourceClass).load((Integer) config.model);
        } else {
            requestBuilder = requestManager.as(config.resourceClass).load(config.model);
        }

        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        // -1 from the clear methods means no placeholder; any other value, including 0, is passed
        // to Glide.
        if (config.placeholderRes != -1) {
            requestOptions = requestOptions.placeholder(config.placeholderRes);
        }
        if (config.errorRes != -1) {
            requestOptions = requestOptions.error(config.errorRes);
        }
        // Runs when at least one side is positive; see setOverrideSize for how the other side is
        // filled in.
        if (config.overrideWidth > 0 || config.overrideHeight > 0) {
            requestOptions = requestOptions.override(config.overrideWidth > 0 ? config.overrideWidth : Integer.MIN_VALUE, config.overrideHeight > 0 ? config.overrideHeight : Integer.MIN_VALUE);
        }
        // Integer.MIN_VALUE for both sides is not positive, so the branch above skips it, and it
        // is applied here to request the source size.
        if (config.overrideWidth == Integer.MIN_VALUE && config.overrideHeight == Integer.MIN_VALUE) {
            requestOptions = requestOptions.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }

        // Memory caching is skipped when dontTransform is true; disk caching follows the chosen
        // strategy, AUTOMATIC by default.
        requestOptions = requestOptions.skipMemoryCache(config.dontTransform).diskCacheStrategy(config.diskCacheStrategy);

        // Retry count and format are set on the ImageRequest model object itself, so a model
        // shared by several configs carries whichever values were set last.
        if (config.model instanceof ImageRequest) {
            ImageRequest imageRequest = (ImageRequest) config.model;
            imageRequest.setRetryCount(config.retryCount);
            if (null != config.format) {
                imageRequest.setFormat(config.format.value);
            }
        }

        // One ConfigTransformation is registered for Bitmap, Drawable, GifDrawable, BitmapDrawable
        // and WebpDrawable so the same steps apply whichever type Glide decodes;
        // DrawableTransformation with false passes through drawables it cannot turn into bitmaps
        // instead of failing.
        ConfigTransformation transformation = new ConfigTransformation(config);
        DrawableTransformation transformation2 = new DrawableTransformation(transformation, false);

        requestOptions = requestOptions.transform(Bitmap.class, transformation)
                .transform(Drawable.class, transformation2)
                .transform(com.bumptech.glide.load.resource.gif.GifDrawable.class, new com.bumptech.glide.load.resource.gif.GifDrawableTransformation(transformation));
        transformation2.asBitmapDrawable();
        requestOptions = requestOptions.transform(BitmapDrawable.class, transformation2.asBitmapDrawable())
                .transform(WebpDrawable.class, new WebpDrawableTransformation(transformation));
        // Unless circleCrop is set, Glide's transition animations are turned off.
        if (!config.circleCrop) {
            requestOptions = requestOptions.dontAnimate();
        }
        // Maps this package's Priority onto Glide's; any other constant leaves Glide's default
        // priority.
        switch (config.priority) {
            case LOW:
                requestOptions = requestOptions.priority(com.bumptech.glide.Priority.LOW);
                break;
            case NORMAL:
                requestOptions = requestOptions.priority(com.bumptech.glide.Priority.NORMAL);
                break;
            case HIGH:
                requestOptions = requestOptions.priority(com.bumptech.glide.Priority.HIGH);
                break;
            case IMMEDIATE:
                requestOptions = requestOptions.priority(com.bumptech.glide.Priority.IMMEDIATE);
                break;
            default:
                break;
        }

        com.bumptech.glide.RequestBuilder builder = requestBuilder.apply(requestOptions);

        if (null != config.thumbnail) {
            // The thumbnail config goes through this same method recursively, with its own host,
            // model and options.
            com.bumptech.glide.RequestBuilder thumbnailBuilder = buildRequest(config.thumbnail);
            builder = builder.thumbnail(thumbnailBuilder);
        }

        // With a url set, the main request is reapplied at LOW priority. A copy loading config.url
        // at HIGH priority becomes its thumbnail. The clones keep that HIGH priority out of the LOW
        // request's options.
        if (!TextUtils.isEmpty(config.url)) {
            com.bumptech.glide.request.RequestOptions requestOptions2 = requestOptions.priority(com.bumptech.glide.Priority.LOW);
            com.bumptech.glide.RequestBuilder thumbnailBuilder = builder.apply(requestOptions2);
            ImageRequest request2 = new ImageRequest(config.url);
            builder = thumbnailBuilder.thumbnail(thumbnailBuilder.clone().load(request2).apply(requestOptions2.clone().priority(com.bumptech.glide.Priority.HIGH)));
        }

        if (null != config.listener) {
            builder = builder.listener(config.listener);
        }
        return builder;
    }

    /**
     * Returns false, or throws IllegalStateException when ImageConfig.shouldThrow() is true, for a
     * destroyed Activity, a null host, or a support or framework Fragment not attached to an
     * Activity.
     */
    private static boolean checkConfig(RequestConfig config) {
        // This does not need the null check first, because instanceof is false for null.
        if (config.host instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) config.host).isDestroyed()) {
                    if (ImageConfig.shouldThrow()) {
                        throw new IllegalStateException("config Activity 不能 destroyed");
                    } else {
                        return false;
                    }
                }
            }
        }
        if (null == config.host) {
            if (ImageConfig.shouldThrow()) {
                throw new IllegalStateException("config manager 不能为 null");
            } else {
                return false;
            }
        }
        if (config.host instanceof Fragment) {
            if (((Fragment) config.host).getActivity() == null) {
                if (ImageConfig.shouldThrow()) {
                    throw new IllegalStateException("config getActivity 不能为 null");
                } else {
                    return false;
                }
            }
        } else if (config.host instanceof android.app.Fragment) {
            if (((android.app.Fragment) config.host).getActivity() == null) {
                if (ImageConfig.shouldThrow()) {
                    throw new IllegalStateException("config getActivity 不能为 null");
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks, builds and starts the request into view. If any step throws and shouldThrow is
     * false, the error is printed and the whole sequence is retried once as a main-thread task,
     * where MainThreadRunnable handles a second failure.
     */
    public static void load(RequestConfig config, ImageView view) {
        try {
            if (!checkConfig(config)) {
                return;
            }
            com.bumptech.glide.RequestBuilder builder = buildRequest(config);
            builder.into(view);
        } catch (Throwable throwable) {
            if (ImageConfig.shouldThrow()) {
                throw throwable;
            }
            throwable.printStackTrace();
            mainHandler.post(new MainThreadRunnable(() -> {
                // checkConfig runs again because the host may have been destroyed or detached
                // before the posted task runs.
                if (!checkConfig(config)) {
                    return;
                }
                com.bumptech.glide.RequestBuilder builder = buildRequest(config);
                builder.into(view);
            }));
        }
    }

    /**
     * Same check, build and retry sequence as load, but into a caller-supplied Target.
     */
    public static void loadTarget(RequestConfig config, com.bumptech.glide.request.target.Target target) {
        try {
            if (!checkConfig(config)) {
                return;
            }
            com.bumptech.glide.RequestBuilder builder = buildRequest(config);
            builder.into(target);
        } catch (Throwable throwable) {
            if (ImageConfig.shouldThrow()) {
                throw throwable;
            }
            throwable.printStackTrace();
            mainHandler.post(new MainThreadRunnable(() -> {
                if (!checkConfig(config)) {
                    return;
                }
                com.bumptech.glide.RequestBuilder builder = buildRequest(config);
                builder.into(target);
            }));
        }
    }
}
