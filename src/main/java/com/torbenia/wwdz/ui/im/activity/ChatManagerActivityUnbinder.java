package com.torbenia.wwdz.ui.im.activity;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

/**
 * Sets flContent once at construction. No listener is attached, so unbind has nothing to release.
 */
public class ChatManagerActivityUnbinder<T extends ChatManagerActivity> implements Unbinder {
  public ChatManagerActivityUnbinder(T target, Finder finder, Object source) {
    target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
