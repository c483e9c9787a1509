// Stand-in for FlutterBoost's native router: opens a native or Flutter page for a URL. The app
// supplies it; with no Dart side the stand-in never asks it to open anything itself.
package com.idlefish.flutterboost.interfaces;

import android.content.Context;
import java.util.Map;

public interface INativeRouter {
    void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode,
                       Map<String, Object> exts);
}
