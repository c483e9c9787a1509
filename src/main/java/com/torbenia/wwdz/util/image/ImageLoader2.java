package com.torbenia.wwdz.util.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 以 ImageView 自身的 context 加载图片的静态入口（转交 ImageLoader）
 * <p>
 * 带 radiusDp 的方法按 dp 切圆角。
 */
public class ImageLoader2 {

    private ImageLoader2() {
    }

    public static void load(Object model, ImageView view) {
        if (view == null) {
            return;
        }
        ImageLoader.getInstance().load(view.getContext(), model, view);
    }

    public static void load(Object model, ImageView view, int radiusDp) {
        if (view == null) {
            return;
        }
        ImageLoader.getInstance().load(view.getContext(), model, view, radiusDp);
    }

    public static void loadImage(Object model, ImageView view, int radiusDp) {
        load(model, view, radiusDp);
    }

    public static void loadPath(String path, ImageView view, int radiusDp) {
        load(path, view, radiusDp);
    }

    public static void loadBitmap(Bitmap bitmap, ImageView view, int radiusDp) {
        load(bitmap, view, radiusDp);
    }

    public static void loadRound(Object model, ImageView view, int radiusDp) {
        load(model, view, radiusDp);
    }

    public static void showResource(int resId, ImageView view, int radiusDp) {
        load(resId, view, radiusDp);
    }

    /** 资源图片，不设占位图 */
    public static void loadResource(Integer resId, ImageView view) {
        if (view == null || resId == null) {
            return;
        }
        ImageLoader.getInstance().loadResource(view.getContext(), resId, view);
    }

    public static void showIcon(Integer resId, ImageView view) {
        loadResource(resId, view);
    }
}
