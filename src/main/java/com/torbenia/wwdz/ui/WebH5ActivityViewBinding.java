/*
 * Fills the web page activity's back button, title image, share view, web view, progress bar,
 * title bar and floating window fields from the source. The ids come from the common module, so
 * the activity's layout must carry every one of them. A missing view or a type mismatch throws
 * during construction.
 */
package com.torbenia.wwdz.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.webview.WebViewShareView;
import com.torbenia.wwdz.ui.webview.X5WebView;
import com.torbenia.wwdz.uikit.wwdz.CommonFloatWindow;
import com.torbenia.wwdz.view.smoothprogress.SmoothProgressBar;

public class WebH5ActivityViewBinding<T extends WebH5Activity> implements Unbinder {
  public WebH5ActivityViewBinding(T target, Finder finder, Object source) {
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivTitleRightImage = finder.findRequiredViewAsType(source, R.id.iv_title_right_image, "field 'ivTitleRightImage'", ImageView.class);
    target.shareView = finder.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", WebViewShareView.class);
    // The web view field is bound to the id webview_x5wv, so renaming either the field or the id
    // means updating this line.
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webview_x5wv, "field 'mWebView'", X5WebView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
    target.viewTitle = finder.findRequiredViewAsType(source, R.id.viewTitle, "field 'viewTitle'", View.class);
    target.commonFloatWindow = finder.findRequiredViewAsType(source, R.id.commonFloatWindow, "field 'commonFloatWindow'", CommonFloatWindow.class);
  }

  /**
   * Clears nothing, so the activity keeps referencing its views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
