// Stand-in for the Flutter splash screen provider.
package io.flutter.embedding.android;

public interface SplashScreenProvider {
    SplashScreen provideSplashScreen();
}
