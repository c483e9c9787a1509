package com.torbenia.wwdz.hybridflutter.container.support;

import io.flutter.embedding.engine.FlutterShellArgs;

/**
 * What the app hosting the Flutter container supplies to FlutterContainerManager: its method
 * plugins and event handlers (registered while the container has none, and again when Flutter
 * calls a method nobody has registered), its route interceptor (created on the first route),
 * its platform views (once the engine's plugins are registered) and the hooks around engine
 * start-up. Every step is optional; the defaults do nothing.
 */
public abstract class HostCallback {

    public void registerPlugins() {
    }

    public void registerEventHandlers() {
    }

    public void initRouteInterceptor() {
    }

    public void onPlatformViewsRegistered() {
    }

    public void onBeforeInit() {
    }

    public void onStartEngineCreated(FlutterShellArgs shellArgs) {
    }

    public void onEngineCreated() {
    }

    /**
     * Class names of the host's own Flutter container activities; null or empty means the
     * container's defaults.
     */
    public String[] getContainerActivityNames() {
        return null;
    }
}
