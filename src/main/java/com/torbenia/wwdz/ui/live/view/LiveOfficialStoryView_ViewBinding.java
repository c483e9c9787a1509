/*
 * Binds LiveOfficialStoryView's ivRes field to its required ImageView at construction; unbind has
 * nothing to release because no listeners are attached.
 */
package com.torbenia.wwdz.ui.live.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LiveOfficialStoryView_ViewBinding<T extends LiveOfficialStoryView> implements Unbinder {

  public LiveOfficialStoryView_ViewBinding(T target, Finder finder, Object source) {
    target.ivRes = finder.findRequiredViewAsType(source, 2131298480, "field 'ivRes'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
