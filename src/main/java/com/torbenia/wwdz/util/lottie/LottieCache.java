/*
 * Process-wide map from a key, such as a URL, to a Lottie composition held by soft reference, so
 * the garbage collector may reclaim compositions under memory pressure while the key stays in the
 * map.
 */
package com.torbenia.wwdz.util.lottie;

import com.airbnb.lottie.LottieComposition;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class LottieCache {
    private final Map<String, SoftReference<LottieComposition>> cache = new HashMap<>();

    /**
     * The holder class delays building the singleton until getInstance first runs, relying on JVM
     * class initialisation.
     */
    private static final class InstanceHolder {
        static LottieCache instance = new LottieCache();
    }

    public static LottieCache getInstance() {
        return InstanceHolder.instance;
    }

    public boolean contains(String key) {
        return cache.containsKey(key);
    }

    /**
     * contains can report true while this returns null, once the composition has been reclaimed.
     */
    public LottieComposition get(String key) {
        return cache.get(key).get();
    }

    public void put(String key, LottieComposition composition) {
        SoftReference<LottieComposition> softReference = new SoftReference<>(composition);
        cache.put(key, softReference);
    }

}
