// Stand-in for the Flutter engine configurator: lets an activity configure the engine a container
// uses.
package io.flutter.embedding.android;

import io.flutter.embedding.engine.FlutterEngine;

public interface FlutterEngineConfigurator {
    void configureFlutterEngine(FlutterEngine flutterEngine);
}
