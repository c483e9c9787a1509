// Stand-in for the Tencent x5 web view SDK: the extra controls of the x5 core. The stand-in never
// has an x5 core, so WebView.getX5WebViewExtension() answers null and nothing implements this.
package com.tencent.smtt.export.external.interfaces;

import android.graphics.drawable.Drawable;

public interface IX5WebViewExtension {
    void setVerticalScrollBarEnabled(boolean enabled);

    void setVerticalTrackDrawable(Drawable drawable);
}
