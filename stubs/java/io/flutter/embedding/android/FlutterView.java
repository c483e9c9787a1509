// Stand-in for the Flutter view's render and transparency modes (the app only names these enums;
// the stand-in containers show a plain empty view instead of a FlutterView).
package io.flutter.embedding.android;

public class FlutterView {
    public enum RenderMode {
        surface,
        texture
    }

    public enum TransparencyMode {
        opaque,
        transparent
    }
}
