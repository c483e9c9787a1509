/*
 * Binds the simple web activity's back image, title text, right-side title image and WebView by
 * id. Only lookups happen, so click handling and page loading are left to the activity, and unbind
 * does nothing.
 */
package com.torbenia.wwdz.ui;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class SimpleWebH5ActivityBinder<T extends SimpleWebH5Activity> implements Unbinder {
  public SimpleWebH5ActivityBinder(T target, Finder finder, Object source) {
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRightImage = finder.findRequiredViewAsType(source, R.id.iv_title_right_image, "field 'ivTitleRightImage'", ImageView.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
