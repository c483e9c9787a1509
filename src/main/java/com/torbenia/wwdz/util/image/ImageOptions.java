package com.torbenia.wwdz.util.image;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.R;

/**
 * Glide 图片配置工厂
 * <p>
 * 圆角半径都以像素为单位（调用处已用 dp2px 换算）。
 */
public class ImageOptions {

    private ImageOptions() {
    }

    /** 默认配置：列表占位图与失败图 */
    public static RequestOptions create(Context context) {
        return create(context, R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error);
    }

    public static RequestOptions defaultOptions(Context context) {
        return create(context);
    }

    public static RequestOptions createBase(Context context) {
        return create(context);
    }

    public static RequestOptions createDefault(Context context) {
        return create(context);
    }

    /** 圆角配置（居中裁剪后切圆角） */
    public static RequestOptions create(int radiusPx) {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx)));
    }

    public static RequestOptions roundedCorners(int radiusPx) {
        return create(radiusPx);
    }

    public static RequestOptions roundCorner(int radiusPx) {
        return create(radiusPx);
    }

    public static RequestOptions withRoundedCorners(int radiusPx) {
        return create(radiusPx);
    }

    public static RequestOptions getRoundOptions(int radiusPx) {
        return create(radiusPx);
    }

    public static RequestOptions setCornerRadius(int radiusPx) {
        return create(radiusPx);
    }

    /** 占位图与失败图，0 表示不设置 */
    public static RequestOptions create(Context context, @DrawableRes int placeholderRes, @DrawableRes int errorRes) {
        RequestOptions options = new RequestOptions();
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            options = options.error(errorRes);
        }
        return options;
    }

    public static RequestOptions createOptions(Context context, @DrawableRes int placeholderRes, @DrawableRes int errorRes) {
        return create(context, placeholderRes, errorRes);
    }

    public static RequestOptions withPlaceholder(Context context, @DrawableRes int placeholderRes, @DrawableRes int errorRes) {
        return create(context, placeholderRes, errorRes);
    }

    public static RequestOptions placeholder(Context context, @DrawableRes int placeholderRes, @DrawableRes int errorRes) {
        return create(context, placeholderRes, errorRes);
    }

    /**
     * 占位图、失败图、目标尺寸与圆角
     *
     * @param size     {宽, 高}，大于 0 时按此尺寸解码
     * @param radiusPx 圆角半径，0 表示不切圆角
     */
    public static RequestOptions create(Context context, @DrawableRes int placeholderRes, @DrawableRes int errorRes,
                                        int[] size, int radiusPx) {
        return create(context, placeholderRes, errorRes, size, radiusPx, true);
    }

    /**
     * @param centerCrop 切圆角前是否先居中裁剪
     */
    public static RequestOptions create(Context context, @DrawableRes int placeholderRes, @DrawableRes int errorRes,
                                        int[] size, int radiusPx, boolean centerCrop) {
        RequestOptions options = create(context, placeholderRes, errorRes);
        if (size != null && size.length >= 2 && size[0] > 0 && size[1] > 0) {
            options = options.override(size[0], size[1]);
        }
        if (radiusPx > 0) {
            options = centerCrop
                    ? options.transform(new CenterCrop(), new RoundedCorners(radiusPx))
                    : options.transform(new RoundedCorners(radiusPx));
        }
        return options;
    }

    public static RequestOptions createOptions(Context context, @DrawableRes int placeholderRes, @DrawableRes int errorRes,
                                               int[] size, int radiusPx) {
        return create(context, placeholderRes, errorRes, size, radiusPx);
    }

    public static RequestOptions build(Context context, @DrawableRes int placeholderRes, @DrawableRes int errorRes,
                                       int[] size, int radiusPx) {
        return create(context, placeholderRes, errorRes, size, radiusPx);
    }

    public static RequestOptions buildOptions(Context context, @DrawableRes int placeholderRes, @DrawableRes int errorRes,
                                              int[] size, int radiusPx, boolean centerCrop) {
        return create(context, placeholderRes, errorRes, size, radiusPx, centerCrop);
    }
}
