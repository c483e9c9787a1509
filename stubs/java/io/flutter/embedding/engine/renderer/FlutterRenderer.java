// Stand-in for the Flutter renderer: the stand-in engine draws nothing, so it has no members.
package io.flutter.embedding.engine.renderer;

public class FlutterRenderer {
}
