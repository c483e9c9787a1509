// Stand-in for the Flutter platform channel (system UI requests from Dart); with no Dart side it has
// no members.
package io.flutter.embedding.engine.systemchannels;

public class PlatformChannel {
}
