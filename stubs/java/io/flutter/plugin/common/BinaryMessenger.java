// Stand-in for the Flutter engine's messenger (the Dart executor): there is no Dart side, so it only
// keeps the method-call handler registered for each channel name, and MethodChannel delivers the
// calls the app makes on a channel to the handler registered under that name.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<String, MethodChannel.MethodCallHandler>();
}
