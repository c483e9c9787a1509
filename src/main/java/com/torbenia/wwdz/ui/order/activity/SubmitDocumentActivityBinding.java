/*
 * Binds one FrameLayout from source into target.frameLayout, throwing if the ID is absent or not a
 * FrameLayout; no listeners are set, so unbind does nothing.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class SubmitDocumentActivityBinding<T extends SubmitDocumentActivity> implements Unbinder {
  public SubmitDocumentActivityBinding(T target, Finder finder, Object source) {
    target.frameLayout = finder.findRequiredViewAsType(source, R.id.frame_id, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
