// Stand-in for the Tencent x5 web view SDK: a request the page makes (the x5 WebView stand-in hands
// on the system WebView's request).
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
