// Stand-in for the Flutter injector: gives the one FlutterLoader.
package io.flutter;

import io.flutter.embedding.engine.loader.FlutterLoader;

public final class FlutterInjector {
    private static final FlutterInjector INSTANCE = new FlutterInjector();
    private final FlutterLoader flutterLoader = new FlutterLoader();

    public static FlutterInjector instance() {
        return INSTANCE;
    }

    public FlutterLoader flutterLoader() {
        return flutterLoader;
    }
}
