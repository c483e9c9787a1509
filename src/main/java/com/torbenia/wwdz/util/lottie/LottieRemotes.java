/*
 * Holds the download URL of the offline Lottie zip and the MD5 that LottieFileUtil checks it
 * against. Keep stops code shrinking from removing or renaming the class.
 */
package com.torbenia.wwdz.util.lottie;

import androidx.annotation.Keep;

@Keep
public class LottieRemotes {
    /**
     * lottie资源zip文件md5值
     */
    public static String LOTTIE_OFF_ZIP_MD5 = "125f4f4424f00e6968da3631720b2f7b";

    /**
     * lottie资源下载url
     */
    public static String LOTTIE_OFF_ZIP_URL = "https://cdn.app.example/static/web-static/application/125f4f4424f00e6968da3631720b2f7b/off_lottie.zip";
}
