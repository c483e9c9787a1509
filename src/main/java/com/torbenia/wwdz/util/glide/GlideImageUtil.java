/*
 * Wraps common Glide loads for ImageViews and bitmaps behind a lazily created shared instance.
 * Most view loads build RequestOptions and go through loadSafe, which skips destroyed activities
 * and sends URLs containing ".gif" to a GIF load, while getRequestManager picks an
 * application-scoped RequestManager for a null context or a finishing activity. loadWithInfo first
 * fetches the image's width and height from the URL with an "imageInfo" query, sizes the view to
 * the screen width minus a margin, and falls back to loadError on any failure.
 */
package com.torbenia.wwdz.util.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.view.CircleBorderTransformation;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class GlideImageUtil {
    private static GlideImageUtil instance;


    public static GlideImageUtil getInstance() {
        if (instance == null) {
            instance = new GlideImageUtil();
        }
        return instance;
    }


    public void loadImage(Context context, String url, final ImageView target, RequestOptions options) {
        getRequestManager(context).asBitmap().load(url).apply(options)
                .into(target);
    }

    /**
     * Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, so the bitmap is decoded
     * at full size and delivered only through listener.
     */
    public void loadBitmap(Context context, String url, RequestOptions options, RequestListener<Bitmap> listener) {
        getRequestManager(context).asBitmap().load(url).apply(options)
                .listener(listener)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
    public void loadBitmapInto(Context context, String url, RequestOptions options, com.bumptech.glide.request.target.SimpleTarget<Bitmap> target) {
        getRequestManager(context).asBitmap().load(url).apply(options)
                .into(target);
    }

    /**
     * The resource is decoded only as an animated GIF, not as a plain drawable.
     */
    public void loadResource(Context context, @DrawableRes int resourceId, ImageView target) {
        getRequestManager(context).asGif().load(resourceId)
                .into(target);
    }

    @SuppressLint("NewApi")
    public void loadGif(Context context, String url, ImageView target) {
        getRequestManager(context).asGif().load(url).into(target);
    }

    @SuppressLint("NewApi")
    public void loadWithInfo(Context context, String url, final int marginDp, ImageView img_icon, RequestOptions options) {
        try {
            SoftReference<ImageView> imgIconReference = new SoftReference<>(img_icon);
            final ImageView imageView = imgIconReference.get();
            String infoUrl;
            // Adds imageInfo as a further query parameter when one exists, e.g. a.jpg?x=1 becomes
            // a.jpg?x=1&imageInfo and a.jpg becomes a.jpg?imageInfo; the info request is then sent
            // over http.
            if (url.contains("?")) {
                infoUrl = url + "&imageInfo";
            } else {
                infoUrl = url + "?imageInfo";
            }
            OkHttpManager.getInstance().getWithoutBaseUrl(infoUrl.replace("https://", "http://"), new JsonCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        int width = ScreenUtils2.getRealScreenWidth(imageView.getContext()) - CommonUtil.dp2px(marginDp);
                        // Keeps the image's aspect ratio: a 1000 px slot for an 800×600 image
                        // gives 1000*600/800 = 750; multiplying first keeps integer division from
                        // losing the fraction early.
                        int height = (width * jsonObject.getInt("height") / jsonObject.getInt("width"));
                        layoutParams.width = width;
                        layoutParams.height = height;
                        imageView.setLayoutParams(layoutParams);
                        // override makes Glide decode at the measured slot size instead of the
                        // view's earlier size.
                        options.override(width, height);
                        // Checked after resizing, so a destroyed activity still gets the layout
                        // change but no image request.
                        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
                            return;
                        }
                        LogConfig.logInfo("加载的地址--->" + url);
                        getRequestManager(imageView.getContext())
                                .load(url).apply(options).into(imageView);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed or incomplete info JSON falls back to a plain load with the
                        // error image and centerCrop.
                        loadError(context, url, img_icon, true);
                    }
                }

                @Override
                public void onFailure(WwdzNetErrorType errorType, Throwable throwable) {
                    loadError(context, url, img_icon, true);
                }
            });
        } catch (Exception e) {
            LogConfig.logInfo("GlideImageUtil" + e.getMessage());
            loadError(context, url, img_icon, true);
        }
    }

    public void loadBlurred(Context context, String url, ImageView imageView, int radius, int samplength) {
        RequestBuilder<Drawable> fDrawable = getRequestManager(context).load(url);
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // skipMemoryCache keeps blurred results out of memory while DiskCacheStrategy.ALL still
        // stores them on disk.
        fDrawable.apply(options).apply(RequestOptions.bitmapTransform(new BlurTransformation(context, radius, samplength))).into(imageView);
    }

    @SuppressLint("NewApi")
    public void loadDefault(Context context, String url, ImageView imageView) {
        // Zero width and colour are still passed through CircleBorderTransformation, so default
        // loads get that transformation too.
        loadPlaceholder(context, url, imageView, 0, 0);
    }


    @SuppressLint("NewApi")
    public void loadPlaceholder(Context context, String url, ImageView imageView, int borderWidth, int borderColor) {
        loadSafe(context, url, imageView, new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.mipmap._transparent)
                .error(R.mipmap._transparent)
                .transform(new CircleBorderTransformation(borderWidth, borderColor)));
    }

    @SuppressLint("NewApi")
    public void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId, int errorImageResId, boolean canDissolve) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderResId)
                .error(errorImageResId)
                .dontAnimate();
        // canDissolve only decides whether centerCrop is added; animation stays disabled either
        // way.
        loadSafe(context, url, imageView, canDissolve ? options.centerCrop() : options);
    }

    public void loadWithListener(Context context, String url, ImageView imageView, RequestListener<Drawable> requestListener) {
        getRequestManager(context).load(url).listener(requestListener).into(imageView);
    }

    public void loadWithListenerAndOptions(Context context, String url, ImageView imageView, RequestListener<Drawable> requestListener, RequestOptions options) {
        getRequestManager(context).load(url).listener(requestListener).apply(options).into(imageView);
    }

    @SuppressLint("NewApi")
    public void loadSafe(Context context, String url, ImageView imageView, RequestOptions options) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        try {
            // Any URL containing ".gif" anywhere, query included, goes to loadGif, which does not
            // use options.
            if (url.contains(".gif")) {
                loadGif(context, url, imageView);
            } else {
                getRequestManager(context).load(url).apply(options).into(imageView);
            }

        } catch (Exception e) {
            getRequestManager(context).load(url).apply(options).into(imageView);
        }
    }

    public void loadError(Context context, String url, ImageView imageView, boolean canDissolve) {
        // Uses a transparent placeholder and the square error icon on failure.
        loadWithPlaceholder(context, url, imageView, R.drawable._transparent, R.mipmap.icon_place_holder_square_error, canDissolve);
    }

    public void loadDrawable(Context context, Drawable drawable, ImageView imageView) {
        // A null drawable starts no load, so the view keeps whatever it showed before.
        if (drawable != null) {
            getRequestManager(context).load(drawable).into(imageView);
        }
    }

    public void loadSimple(Context context, String url, ImageView imageView) {
        getRequestManager(context).load(url).into(imageView);
    }

    @SuppressLint("NewApi")
    public void loadPlaceholderRounded(Context context, String url, ImageView imageView, int size) {
        loadSafe(context, url, imageView, new RequestOptions()
                .placeholder(R.drawable._transparent)
                .error(R.mipmap.icon_place_holder_square_error)
                .transform(
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new RoundedCorners(CommonUtil.dp2px(size))));
    }

    @SuppressLint("NewApi")
    public void loadRoundedDefault(Context context, String url, ImageView imageView) {
        // Default corner radius of 4 dp.
        loadRounded(context, url, imageView, 4);
    }

    @SuppressLint("NewApi")
    public void loadRounded(Context context, String url, ImageView imageView, int size) {
        loadSafe(context, url, imageView, new RequestOptions()
                .transform(
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new RoundedCorners(CommonUtil.dp2px(size))));
    }

    /**
     * A null context or a finishing Activity falls back to the application-wide RequestManager, so
     * the load is not tied to that activity's lifecycle; other contexts use Glide.with directly.
     */
    public RequestManager getRequestManager(Context context) {
        if (context == null) {
            return Glide.with(App.getInstance());
        }
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing() ? Glide.with(App.getInstance()) : Glide.with(context);
        } else {
            return Glide.with(context);
        }
    }
}
