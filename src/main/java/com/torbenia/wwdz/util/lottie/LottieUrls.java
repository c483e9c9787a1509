/*
 * Holds two remote Lottie JSON URLs as public mutable static fields, so any code can read or
 * replace them.
 */
package com.torbenia.wwdz.util.lottie;

public class LottieUrls {
    public static String jsonUrlFirst = "https://cdn.app.example/static/web-static/application/e286e1a0f32cbde1f7e931d117a90725.json";
    public static String jsonUrlSecond = "https://cdn.app.example/static/web-static/application/2dc8e57a3a83f478655f7e8c2640de9b.json";
}
