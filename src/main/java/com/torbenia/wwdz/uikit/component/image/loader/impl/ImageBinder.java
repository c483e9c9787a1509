package com.torbenia.wwdz.uikit.component.image.loader.impl;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.torbenia.wwdz.uikit.UIKit;

import java.util.concurrent.ExecutionException;

/**
 * Blocking bitmap loads through Glide, for code that already runs off the main thread (the group
 * avatar builder).
 */
public class ImageBinder {

    /**
     * Loads url as a square bitmap of size x size pixels, center-cropped. Must not run on the main
     * thread.
     */
    public static Bitmap loadBitmap(String url, int size) throws ExecutionException, InterruptedException {
        return Glide.with(UIKit.getContext())
                .asBitmap()
                .load(url)
                .centerCrop()
                .submit(size, size)
                .get();
    }
}
