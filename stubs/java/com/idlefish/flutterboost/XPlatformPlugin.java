// Stand-in for FlutterBoost's platform plugin (answers the platform channel's system UI requests;
// with no Dart side none arrive).
package com.idlefish.flutterboost;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class XPlatformPlugin {
    private final PlatformChannel platformChannel;

    public XPlatformPlugin(PlatformChannel platformChannel) {
        this.platformChannel = platformChannel;
    }
}
