/*
 * Holds the fixed table of remote native libraries: for each one, the name passed to the loader
 * and a download URL with its expected MD5 digest in a `_32` and a `_64` form. Only the flutter
 * entry also has zip archive URLs. SoPreLoad builds its SoInfo list from these constants.
 */
package com.torbenia.wwdz.util.soloader;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 远程的 so
 */
@Keep
public class SoRemotes {
    /**
     * The name constants are bare library names, with no "lib" prefix and no ".so" suffix.
     * System.mapLibraryName and System.loadLibrary add those themselves.
     */
    public static final String LIB_FLUTTER_NAME = "flutter";
    public static final String LIB_FLUTTER_MD5_64 = "285f4e3892f151bac6fcb33c348c50fe";
    /**
     * extractFileName uses only the last path segment of each URL. That segment must be "lib" plus
     * the name plus ".so" so that it matches the file System.mapLibraryName(name) produces.
     */
    public static final String LIB_FLUTTER_URL_64 = "https://cdn.assets-host.example/static/web-static/assets/285f4e3892f151bac6fcb33c348c50fe/libflutter.so";
    public static final String LIB_FLUTTER_MD5_32 = "6ed90a915d60cc136ab7a72c3603cd08";
    public static final String LIB_FLUTTER_URL_32 = "https://cdn.assets-host.example/static/web-static/assets/6ed90a915d60cc136ab7a72c3603cd08/libflutter.so";
    /**
     * The last segment of a zip URL becomes the archive's file name in the cache directory. The
     * archive must contain a file named after the last segment of the plain URL.
     */
    public static final String LIB_FLUTTER_URL_ZIP_64 = "https://cdn.assets-host.example/static/web-static/application/3c0e12294445450298d3453a224b7929/libflutter.so.zip";
    public static final String LIB_FLUTTER_URL_ZIP_32 = "https://cdn.assets-host.example/static/web-static/application/bc9bcc53bbab664bd932ac2881f718bb/libflutter.so.zip";

    public static final String LIB_SMART_CROPPER_NAME = "smart_cropper";
    public static final String LIB_SMART_CROPPER_MD5_64 = "aaee68bd6b0cf042657c2dd6c7d8c96c";
    public static final String LIB_SMART_CROPPER_URL_64 = "https://cdn.assets-host.example/static/web-static/assets/aaee68bd6b0cf042657c2dd6c7d8c96c/libsmart_cropper.so";
    public static final String LIB_SMART_CROPPER_MD5_32 = "fdf837c5ad8e3f510624479ace25ebba";
    public static final String LIB_SMART_CROPPER_URL_32 = "https://cdn.assets-host.example/static/web-static/assets/fdf837c5ad8e3f510624479ace25ebba/libsmart_cropper.so";

    public static final String LIB_ALB_IO_METRICS_JNI_NAME = "ALBiometricsJni";
    public static final String LIB_ALB_IO_METRICS_JNI_MD5_64 = "93200f465226b01e8f6f01f308ea0db2";
    public static final String LIB_ALB_IO_METRICS_JNI_URL_64 = "https://cdn.assets-host.example/static/web-static/assets/93200f465226b01e8f6f01f308ea0db2/libALBiometricsJni.so";
    public static final String LIB_ALB_IO_METRICS_JNI_MD5_32 = "aa85679ca3dc71f46b5dda98a417fca4";
    public static final String LIB_ALB_IO_METRICS_JNI_URL_32 = "https://cdn.assets-host.example/static/web-static/assets/aa85679ca3dc71f46b5dda98a417fca4/libALBiometricsJni.so";

    public static final String LIB_SG_MAIN_NAME = "sgmain";
    public static final String LIB_SG_MAIN_MD5_64 = "6cf0879195fc54680b7e0206775e0d7e";
    public static final String LIB_SG_MAIN_URL_64 = "https://cdn.assets-host.example/static/web-static/assets/6cf0879195fc54680b7e0206775e0d7e/libsgmain.so";
    public static final String LIB_SG_MAIN_MD5_32 = "330e41017691a44ac965886b366f6184";
    public static final String LIB_SG_MAIN_URL_32 = "https://cdn.assets-host.example/static/web-static/assets/330e41017691a44ac965886b366f6184/libsgmain.so";

    public static final String LIB_SG_SECURITY_BODY_NAME = "sgsecuritybody";
    public static final String LIB_SG_SECURITY_BODY_MD5_64 = "7e43214bfd31d74667696c8642061d16";
    public static final String LIB_SG_SECURITY_BODY_URL_64 = "https://cdn.assets-host.example/static/web-static/assets/7e43214bfd31d74667696c8642061d16/libsgsecuritybody.so";
    public static final String LIB_SG_SECURITY_BODY_MD5_32 = "0074c835390e61077dbede8d267aac16";
    public static final String LIB_SG_SECURITY_BODY_URL_32 = "https://cdn.assets-host.example/static/web-static/assets/0074c835390e61077dbede8d267aac16/libsgsecuritybody.so";

    public static final String LIB_SG_MIDDLE_TIER_NAME = "sgmiddletier";
    public static final String LIB_SG_MIDDLE_TIER_MD5_64 = "7ae378e85ae41ad2d8054eeb51072083";
    public static final String LIB_SG_MIDDLE_TIER_URL_64 = "https://cdn.assets-host.example/static/web-static/assets/7ae378e85ae41ad2d8054eeb51072083/libsgmiddletier.so";
    public static final String LIB_SG_MIDDLE_TIER_MD5_32 = "91f15e071cf7432f3e5b0d987c9a2cd3";
    public static final String LIB_SG_MIDDLE_TIER_URL_32 = "https://cdn.assets-host.example/static/web-static/assets/91f15e071cf7432f3e5b0d987c9a2cd3/libsgmiddletier.so";

    /**
     * Only the smart_cropper name is handled; any other name does nothing. System.loadLibrary
     * searches the app's standard native library path, not the "libs" directory used for
     * downloads. Switching on a null String throws NullPointerException.
     */
    public static void loadOfflineSoByName(@NonNull String name) {
        switch (name) {
            case LIB_SMART_CROPPER_NAME:
                System.loadLibrary(LIB_SMART_CROPPER_NAME);
                break;
        }
    }
}
