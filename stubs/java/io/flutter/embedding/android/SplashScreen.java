// Stand-in for the Flutter splash screen type: shown while the first frame renders; the stand-in
// renders no frames, so it has no members.
package io.flutter.embedding.android;

public interface SplashScreen {
}
