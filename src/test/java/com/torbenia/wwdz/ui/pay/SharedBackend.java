package com.torbenia.wwdz.ui.pay;

import backend.LocalBackend;

/**
 * One backend stand-in for the goods/pay tests: the app's WwdzNetEnv (an enum) reads wwdz.env.url once per
 * Robolectric sandbox, so test classes sharing a sandbox must share the backend it first pointed at.
 */
public final class SharedBackend {
    private static LocalBackend backend;

    private SharedBackend() {
    }

    public static synchronized LocalBackend get() throws Exception {
        if (backend == null) {
            backend = LocalBackend.start();
        }
        return backend;
    }
}
