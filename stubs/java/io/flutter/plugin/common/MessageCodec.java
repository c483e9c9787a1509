// Stand-in for the Flutter message codec type. With no Dart side nothing is encoded, so it has no
// methods.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
