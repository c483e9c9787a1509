// Stand-in for the Flutter platform views controller: holds the registry and remembers the context
// it is attached to.
package io.flutter.plugin.platform;

import android.content.Context;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.common.BinaryMessenger;

public class PlatformViewsController {
    private final PlatformViewRegistry registry = new PlatformViewRegistry();
    private Context context;

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    public void attach(Context context, FlutterRenderer renderer, BinaryMessenger dartExecutor) {
        this.context = context;
    }

    public void detach() {
        context = null;
    }
}
