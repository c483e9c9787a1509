/*
 * Callback that receives either the drawn share bitmap or a failure message.
 */
package com.torbenia.wwdz.view.share;

import android.graphics.Bitmap;

public interface ShareBitmapListener {

    /**
     * 原生视图生成bitmap
     */
    void onBitmapCreated(Bitmap bitmap);

    /**
     * 原生视图生成失败
     */
    void onFail(String msg);

}
