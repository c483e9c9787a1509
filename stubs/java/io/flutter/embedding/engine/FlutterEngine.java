// Stand-in for the Flutter engine: there is no Dart VM. It holds the messenger that method channels
// use, the platform views controller, the platform channel and a renderer that draws nothing.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private final BinaryMessenger dartExecutor = new BinaryMessenger();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    private final PlatformChannel platformChannel = new PlatformChannel();
    private final FlutterRenderer renderer = new FlutterRenderer();

    public FlutterEngine(Context context) {
    }

    public BinaryMessenger getDartExecutor() {
        return dartExecutor;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public PlatformChannel getPlatformChannel() {
        return platformChannel;
    }

    public FlutterRenderer getRenderer() {
        return renderer;
    }
}
