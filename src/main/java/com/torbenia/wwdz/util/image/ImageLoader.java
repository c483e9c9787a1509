package com.torbenia.wwdz.util.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.glide.BlurTransformation;
import com.torbenia.wwdz.view.CircleBorderTransformation;

import android.graphics.Bitmap;

/**
 * 图片加载（Glide 封装，单例）
 * <p>
 * model 可以是网络地址、本地路径、资源 id、Drawable 或 Bitmap，统一交给 Glide 解析。
 * 宿主 Activity 已销毁时不发起加载；context 为空或 Activity 正在关闭时改用 Application 级别的请求。
 */
public class ImageLoader {

    private static volatile ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    // ------------------------------------------------------------------ 基础

    /** 取得请求管理器，宿主已销毁时返回 null */
    private RequestManager manager(Context context) {
        if (context == null) {
            return Glide.with(App.getInstance());
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return null;
            }
            if (activity.isFinishing()) {
                return Glide.with(activity.getApplicationContext());
            }
        }
        return Glide.with(context);
    }

    /** 默认图片配置：列表占位图与失败图 */
    private static RequestOptions defaultOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.ic_load_list_placeholder)
                .error(R.mipmap.ic_load_list_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    /** 头像配置：圆形裁剪，默认头像占位 */
    private static RequestOptions avatarOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.icon_live_default_head)
                .error(R.mipmap.icon_live_default_head)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .circleCrop();
    }

    private void into(Context context, Object model, ImageView view, RequestOptions options,
                      RequestListener<Drawable> listener, boolean crossFade) {
        if (view == null) {
            return;
        }
        RequestManager manager = manager(context);
        if (manager == null) {
            return;
        }
        RequestBuilder<Drawable> builder = manager.load(model);
        if (options != null) {
            builder = builder.apply(options);
        }
        if (listener != null) {
            builder = builder.listener(listener);
        }
        if (crossFade) {
            builder = builder.transition(DrawableTransitionOptions.withCrossFade());
        }
        builder.into(view);
    }

    private void intoBitmapTarget(Context context, Object model, RequestOptions options, Target<Bitmap> target) {
        if (target == null) {
            return;
        }
        RequestManager manager = manager(context);
        if (manager == null) {
            return;
        }
        RequestBuilder<Bitmap> builder = manager.asBitmap().load(model);
        if (options != null) {
            builder = builder.apply(options);
        }
        builder.into(target);
    }

    private void intoDrawableTarget(Context context, Object model, RequestOptions options, Target<Drawable> target) {
        if (target == null) {
            return;
        }
        RequestManager manager = manager(context);
        if (manager == null) {
            return;
        }
        RequestBuilder<Drawable> builder = manager.load(model);
        if (options != null) {
            builder = builder.apply(options);
        }
        builder.into(target);
    }

    /** 圆角配置，radiusDp 为 dp 值 */
    private static RequestOptions roundOptions(int radiusDp) {
        return defaultOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, ScreenUtils2.dp2px(radiusDp))));
    }

    // ------------------------------------------------------------------ 普通加载（默认占位图）

    public void load(Context context, Object model, ImageView view) {
        into(context, model, view, defaultOptions(), null, false);
    }

    public void loadImage(Context context, Object model, ImageView view) {
        load(context, model, view);
    }

    public void display(Context context, Object model, ImageView view) {
        load(context, model, view);
    }

    public void displayImage(Context context, Object model, ImageView view) {
        load(context, model, view);
    }

    public void loadUrl(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public void loadPath(Context context, String path, ImageView view) {
        load(context, path, view);
    }

    public void loadThumbnail(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public void loadDefault(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public void loadGif(Context context, Object url, ImageView view) {
        load(context, url, view);
    }

    public void loadGifImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    /** 资源图片（含 gif 资源），不设占位图 */
    public void loadResource(Context context, @DrawableRes int resId, ImageView view) {
        into(context, resId, view, null, null, false);
    }

    /** Drawable 或资源 id，不设占位图 */
    public void loadDrawable(Context context, Object drawable, ImageView view) {
        into(context, drawable, view, null, null, false);
    }

    // ------------------------------------------------------------------ 头像 / 店铺 logo（圆形）

    public void loadAvatar(Context context, String url, ImageView view) {
        into(context, url, view, avatarOptions(), null, false);
    }

    public void loadAvatarImage(Context context, String url, ImageView view) {
        loadAvatar(context, url, view);
    }

    public void loadHeadImage(Context context, String url, ImageView view) {
        loadAvatar(context, url, view);
    }

    public void loadHead(Context context, String url, ImageView view) {
        loadAvatar(context, url, view);
    }

    public void loadLogo(Context context, String url, ImageView view) {
        loadAvatar(context, url, view);
    }

    public void loadLogoImage(Context context, String url, ImageView view) {
        loadAvatar(context, url, view);
    }

    /** 圆形带边框，borderWidth 为 dp 值 */
    public void loadImageWithBorder(Context context, String url, ImageView view, int borderWidth, int borderColor) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_live_default_head)
                .error(R.mipmap.icon_live_default_head)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CircleBorderTransformation(ScreenUtils2.dp2px(borderWidth), borderColor));
        into(context, url, view, options, null, false);
    }

    // ------------------------------------------------------------------ 自定义配置

    public void load(Context context, Object model, ImageView view, RequestOptions options) {
        into(context, model, view, options, null, false);
    }

    public void loadImage(Context context, Object model, ImageView view, RequestOptions options) {
        load(context, model, view, options);
    }

    public void display(Context context, Object model, ImageView view, RequestOptions options) {
        load(context, model, view, options);
    }

    public void loadDrawable(Context context, Object drawable, ImageView view, RequestOptions options) {
        load(context, drawable, view, options);
    }

    public void loadBitmap(Context context, Bitmap bitmap, ImageView view, RequestOptions options) {
        load(context, bitmap, view, options);
    }

    public void loadGif(Context context, String url, ImageView view, RequestOptions options) {
        load(context, url, view, options);
    }

    public void loadGifWithOptions(Context context, String url, ImageView view, RequestOptions options) {
        load(context, url, view, options);
    }

    public void loadImageWithOptions(Context context, String url, ImageView view, RequestOptions options) {
        load(context, url, view, options);
    }

    public void loadWithOptions(Context context, String url, ImageView view, RequestOptions options) {
        load(context, url, view, options);
    }

    /** 指定占位图、失败图 */
    public void loadImage(Context context, String url, ImageView view, @DrawableRes int placeholderRes,
                          @DrawableRes int errorRes, boolean crossFade) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderRes)
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        into(context, url, view, options, null, crossFade);
    }

    // ------------------------------------------------------------------ 渐显（crossFade 为 true 时淡入）

    public void load(Context context, Object model, ImageView view, boolean crossFade) {
        into(context, model, view, defaultOptions(), null, crossFade);
    }

    public void loadImage(Context context, Object model, ImageView view, boolean crossFade) {
        load(context, model, view, crossFade);
    }

    public void display(Context context, Object model, ImageView view, boolean crossFade) {
        load(context, model, view, crossFade);
    }

    public void loadImageWithFlag(Context context, String url, ImageView view, boolean crossFade) {
        load(context, url, view, crossFade);
    }

    public void loadThumbnail(Context context, String url, ImageView view, boolean crossFade) {
        load(context, url, view, crossFade);
    }

    /** 动图（红包等），不设占位图 */
    public void loadAnimatedImage(Context context, String url, ImageView view, boolean crossFade) {
        into(context, url, view, null, null, crossFade);
    }

    public void loadDynamic(Context context, String url, ImageView view, boolean crossFade) {
        loadAnimatedImage(context, url, view, crossFade);
    }

    // ------------------------------------------------------------------ 圆角（radiusDp 为 dp 值）

    public void load(Context context, Object model, ImageView view, int radiusDp) {
        into(context, model, view, roundOptions(radiusDp), null, false);
    }

    public void loadImage(Context context, Object model, ImageView view, int radiusDp) {
        load(context, model, view, radiusDp);
    }

    public void loadRoundImage(Context context, String url, ImageView view, int radiusDp) {
        load(context, url, view, radiusDp);
    }

    public void loadRounded(Context context, String url, ImageView view, int radiusDp) {
        load(context, url, view, radiusDp);
    }

    public void loadRoundedImage(Context context, String url, ImageView view, int radiusDp) {
        load(context, url, view, radiusDp);
    }

    /** 高斯模糊 */
    public void loadBlur(Context context, String url, ImageView view, int radius, int sampling) {
        Context ctx = context != null ? context : App.getInstance();
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new BlurTransformation(ctx, radius, sampling));
        into(context, url, view, options, null, false);
    }

    // ------------------------------------------------------------------ 监听

    public void load(Context context, Object model, ImageView view, RequestListener<Drawable> listener) {
        into(context, model, view, null, listener, false);
    }

    public void loadImageWithListener(Context context, String url, ImageView view, RequestListener<Drawable> listener) {
        load(context, url, view, listener);
    }

    public void loadWithListener(Context context, String url, ImageView view, RequestListener<Drawable> listener) {
        load(context, url, view, listener);
    }

    public void loadImage(Context context, Object model, ImageView view, RequestOptions options,
                          RequestListener<Drawable> listener) {
        into(context, model, view, options, listener, false);
    }

    public void loadWithOptions(Context context, String url, ImageView view, RequestOptions options,
                                RequestListener<Drawable> listener) {
        loadImage(context, url, view, options, listener);
    }

    public void loadImageWithOptionsAndListener(Context context, String url, ImageView view, RequestOptions options,
                                                RequestListener<Drawable> listener) {
        loadImage(context, url, view, options, listener);
    }

    public void loadWithListener(Context context, String url, ImageView view, RequestOptions options,
                                 RequestListener<Drawable> listener) {
        loadImage(context, url, view, options, listener);
    }

    public void loadWithListener(Context context, String url, ImageView view, RequestListener<Drawable> listener,
                                 RequestOptions options) {
        loadImage(context, url, view, options, listener);
    }

    public void loadImageWithListener(Context context, String url, ImageView view, RequestListener<Drawable> listener,
                                      RequestOptions options) {
        loadImage(context, url, view, options, listener);
    }

    // ------------------------------------------------------------------ Target

    /** 加载为 Drawable 交给 target */
    public void load(Context context, Object model, Target<Drawable> target) {
        intoDrawableTarget(context, model, null, target);
    }

    public void loadIntoTarget(Context context, Object model, Target<Drawable> target) {
        intoDrawableTarget(context, model, null, target);
    }

    public void loadIntoTarget(Context context, Object model, RequestOptions options, Target<Drawable> target) {
        intoDrawableTarget(context, model, options, target);
    }

    /** 加载为 Bitmap 交给 target */
    public void load(Context context, Object model, RequestOptions options, Target<Bitmap> target) {
        intoBitmapTarget(context, model, options, target);
    }

    public void loadImage(Context context, Object model, RequestOptions options, Target<Bitmap> target) {
        intoBitmapTarget(context, model, options, target);
    }

    public void loadBitmap(Context context, Object model, RequestOptions options, Target<Bitmap> target) {
        intoBitmapTarget(context, model, options, target);
    }

    // ------------------------------------------------------------------ 释放

    /** 取消 view 上的请求并释放资源 */
    public void clear(Context context, ImageView view) {
        if (view == null) {
            return;
        }
        RequestManager manager = manager(context);
        if (manager != null) {
            manager.clear(view);
        }
    }

    public void clearImage(Context context, ImageView view) {
        clear(context, view);
    }

    public void clearView(Context context, ImageView view) {
        clear(context, view);
    }

    public void cancelRequest(Context context, ImageView view) {
        clear(context, view);
    }

    public void release(Context context, ImageView view) {
        clear(context, view);
    }

    public void releaseView(Context context, ImageView view) {
        clear(context, view);
    }
}
