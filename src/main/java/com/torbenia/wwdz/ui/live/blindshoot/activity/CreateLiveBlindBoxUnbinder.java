/*
 * Binds the single CreateLiveBlindBoxView field of the target by id through the Finder. No
 * listeners are attached, so unbind has nothing to undo and the field stays set.
 */
package com.torbenia.wwdz.ui.live.blindshoot.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate.CreateLiveBlindBoxView;

public class CreateLiveBlindBoxUnbinder<T extends CreateLiveBlindBoxActivity> implements Unbinder {
  public CreateLiveBlindBoxUnbinder(final T target, Finder finder, Object source) {
    target.createLiveBlindBoxView = finder.findRequiredViewAsType(source, 2131303359, "field 'createLiveBlindBoxView'", CreateLiveBlindBoxView.class);
  }

  @Override
  public void unbind() {
  }
}
