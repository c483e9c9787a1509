/*
 * Collects a host, an image model and display options through chained setters, then performs a
 * single load in into(). into picks an ImageLoader.RequestBuilder factory from the host type
 * (Activity, androidx Fragment or Context) and the model type (String URL or Integer resource id).
 * It then applies placeholder, shape, flag and size settings in a fixed order and passes the built
 * request to ImageLoader.load. Setters only record values, so they may be called in any order
 * before into. At construction errorRes and fallbackRes both copy the square placeholder, and
 * fallback later changes only fallbackRes.
 */
package com.torbenia.wwdz.util.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Px;
import androidx.fragment.app.Fragment;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;

/**
 * 图片加载请求构造器
 *
 */
public class ImageRequestBuilder {

    /** 宿主数据结构 */
    private final Object host;
    /** 加载数据结构，资源URL和资源ID */
    private Object model;
    /** 占位符图片 */
    @DrawableRes
    private int placeholderRes = R.drawable.icon_place_holder_square;
    /** 加载失败图片 */
    @DrawableRes
    private int errorRes = placeholderRes;
    /** 备用图片 */
    @DrawableRes
    private int fallbackRes = errorRes;

    /** 圆形边界宽度 */
    @Px
    private int circleBorderWidth = 0;
    /** 圆形边界颜色 */
    @ColorInt
    private int circleBorderColor = Color.WHITE;

    /** 圆角半径 */
    private int roundRadius = 0;
    /**
     * Applied only when circle crop is off and roundRadius is positive.
     */
    @Px
    private int roundBorderWidth = 0;
    /**
     * Color.WHITE acts as the unset value, so a white border is never passed on.
     */
    @ColorInt
    private int roundBorderColor = Color.WHITE;

    /** 是否禁用变换 */
    private boolean skipCache = false;

    /** 是否设置了备用图片 */
    private boolean hasFallback;
    /** 是否不使用占位图片 */
    private boolean dontAnimateEnabled;
    /** 交叉效果 */
    private boolean crossFadeEnabled;
    /** 是否圆形裁剪 */
    private boolean circleCropEnabled;
    /** 是否指定尺寸 */
    private boolean overrideEnabled;

    /** 强制宽度 */
    private int overrideWidth;
    /** 强制高度 */
    private int overrideHeight;

    /**
     * Consulted in into only when crossFadeEnabled is false; blurEnabled wins over
     * grayscaleEnabled.
     */
    private boolean blurEnabled;
    private boolean grayscaleEnabled;

    private ImageRequestBuilder(Object host) {
        this.host = host;
    }

    /**
     * 宿主
     *
     * @param host activity、fragment或context
     */
    public static ImageRequestBuilder from(Object host) {
        // The host is not checked here; an unsupported type is only detected in into, which then
        // shows errorRes.
        return new ImageRequestBuilder(host);
    }

    /**
     * 设置交叉效果
     */
    public ImageRequestBuilder crossFade(boolean crossFade) {
        // In into this flag drives setSkipMemoryCache, and when true it stops the blur and
        // grayscale settings from being applied.
        this.crossFadeEnabled = crossFade;
        return this;
    }

    /**
     * 设置圆形裁剪
     */
    public ImageRequestBuilder circleCrop(boolean enabled) {
        // When on, into also turns off animation, forces the circle placeholder unless dontAnimate
        // was called, and ignores every round-corner setting.
        this.circleCropEnabled = enabled;
        return this;
    }

    /**
     * 构建加载资源ID请求，源资源id
     * @param res 资源
     */
    public ImageRequestBuilder loadResource(@DrawableRes int res) {
        // The id is boxed to Integer, which is how into tells a resource id from a URL; each load
        // call replaces the previous model.
        model = res;
        return this;
    }

    /**加载网络图片
     * @param url 资源
     */
    public ImageRequestBuilder loadUrl(String url) {
        model = url;
        return this;
    }

    /** 加载图片到目标控件 */
    public void into(ImageView target) {
        if (target == null) {
            return;
        }
        try {
            ImageLoader.RequestBuilder request = null;
            boolean canUseRequest = true;
            // Activity must be checked before Context because an Activity is also a Context; a
            // null host or a platform Fragment reaches the final else.
            if (host instanceof Activity) {
                // A null model fails both instanceof tests and lands in the error branch.
                if (model instanceof String) {
                    // 网络图片
                    request = ImageLoader.RequestBuilder.fromContextUrl((Activity) host, (String) model);
                } else if (model instanceof Integer) {
                    // 资源ID图片
                    request = ImageLoader.RequestBuilder.fromActivityRes((Activity) host, (Integer) model);
                } else {
                    canUseRequest = false;
                    Log.e("WwdzImageLoader", "图片资源不正确，请检查！");
                }
            } else if (host instanceof Fragment) {
                if (model instanceof String) {
                    // 网络图片
                    request = ImageLoader.RequestBuilder.fromFragmentUrl((Fragment) host, (String) model);
                } else if (model instanceof Integer) {
                    // 资源ID 图片
                    request = ImageLoader.RequestBuilder.fromFragmentRes((Fragment) host, (Integer) model);
                } else {
                    canUseRequest = false;
                    Log.e("WwdzImageLoader", "图片资源不正确，请检查！");
                }
            } else if (host instanceof Context) {
                if (model instanceof String) {
                    // 网络图片
                    request = ImageLoader.RequestBuilder.fromContextUrl((Context) host, (String) model);
                } else if (model instanceof Integer) {
                    // 资源ID 图片
                    request = ImageLoader.RequestBuilder.fromContextRes(((Context) host), (Integer) model);
                } else {
                    canUseRequest = false;
                    Log.e("WwdzImageLoader", "图片资源不正确，请检查！");
                }
            } else {
                canUseRequest = false;
                Log.e("WwdzImageLoader", "加载对象不正确，请检查！");
            }
            // On failure, errorRes is shown directly on the target without going through
            // ImageLoader.
            if (!canUseRequest) {
                target.setImageResource(errorRes);
                return;
            }
            // 预设置占位图片
            if (dontAnimateEnabled) {
                // Precedence: dontAnimate clears both images, otherwise a fallback becomes both
                // placeholder and error, otherwise the separate placeholder and error ids are
                // used.
                request.clearPlaceholderAndError();
            } else if (hasFallback) {
                request.setPlaceholderAndErrorRes(fallbackRes);
            } else {
                request.setPlaceholderRes(placeholderRes);
                request.setErrorRes(errorRes);
            }
            // 设置圆形裁剪
            if (circleCropEnabled) {
                request.setDontAnimate(circleCropEnabled);
                if (circleBorderWidth > 0) {
                    // The border width is passed as the radius; the default of 0 leaves it unset.
                    request.setRadiusPx(circleBorderWidth);
                }
                if (circleBorderColor != Color.WHITE) {
                    request.setPlaceholderColor(circleBorderColor);
                }
                if (!dontAnimateEnabled) {
                    // Replaces whatever placeholder and error the earlier step chose, including a
                    // fallback.
                    request.setPlaceholderAndErrorRes(R.drawable.icon_place_holder_circle);
                }
            } else {
                if (roundRadius > 0) {
                    // roundRadius goes to setBlurRadius. A radius of 0 also skips border width and
                    // color, so roundBorderWidth(2) alone has no effect.
                    request.setBlurRadius(roundRadius);
                    if (roundBorderWidth > 0) {
                        request.setBorderWidth(roundBorderWidth);
                    }
                    if (roundBorderColor != Color.WHITE) {
                        request.setBorderColor(roundBorderColor);
                    }
                }
            }
            // 设置交叉效果
            if (crossFadeEnabled) {
                // Only the first true flag in this chain is applied; crossFade(true) calls
                // setSkipMemoryCache(true).
                request.setSkipMemoryCache(crossFadeEnabled);
            } else if (blurEnabled) {
                request.setPreload(blurEnabled);
            } else if (grayscaleEnabled) {
                request.setCrossFade(grayscaleEnabled);
            }
            // 设置尺寸重载
            if (overrideEnabled) {
                request.setOverrideSize(overrideWidth, overrideHeight);
            }
            // 是否跳过变换
            if (skipCache) {
                request.setDontTransform(skipCache);
            }
            // 最后加载
            ImageLoader.load(request.build(), target);
        } catch (Exception e) {
            // Any exception thrown while building or loading is printed and swallowed, so callers
            // never see load setup errors.
            e.printStackTrace();
        }
    }

    /**
     * 不使用占位图片
     */
    public ImageRequestBuilder dontAnimate() {
        // Also suppresses the circle placeholder that circleCrop would otherwise set.
        dontAnimateEnabled = true;
        return this;
    }

    /**
     * 设置备用图片
     *
     * @param fallbackRes 备用图片资源
     */
    public ImageRequestBuilder fallback(@DrawableRes int fallbackRes) {
        // Unless dontAnimate is set, into uses this id as both the placeholder and the error
        // image.
        this.hasFallback = true;
        this.fallbackRes = fallbackRes;
        return this;
    }

    /**
     * 设置圆角半径
     */
    public ImageRequestBuilder roundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        return this;
    }

    /**
     * 设置圆角边框颜色
     */
    public ImageRequestBuilder roundBorderColor(int roundBorderColor) {
        this.roundBorderColor = roundBorderColor;
        return this;
    }

    /**
     * 设置圆角边框宽度
     */
    public ImageRequestBuilder roundBorderWidth(int roundBorderWidth) {
        this.roundBorderWidth = roundBorderWidth;
        return this;
    }

    /**
     * 重载宽和高大小
     */
    public ImageRequestBuilder override(int width, int height) {
        this.overrideEnabled = true;
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }
}
