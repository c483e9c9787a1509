// Stand-in for the Flutter loader. The stand-in engine loads no native Dart library, so there is no
// application info (the field the app's hot-patch code reads by reflection stays null).
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    private FlutterApplicationInfo flutterApplicationInfo;
}
