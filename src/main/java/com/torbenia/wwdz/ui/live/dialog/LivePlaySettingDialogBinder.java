/*
 * Binds a LivePlaySettingDialog by storing two CheckBox views, found by resource ID, in its
 * fields; no listeners are attached here, so unbind has nothing to clear.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LivePlaySettingDialogBinder<T extends LivePlaySettingDialog> implements Unbinder {

  public LivePlaySettingDialogBinder(final T target, Finder finder, Object source) {
    target.mCbSwitch = finder.findRequiredViewAsType(source, 2131296774, "field 'mCbSwitch'", CheckBox.class);
    target.mCbSwitchBackGround = finder.findRequiredViewAsType(source, 2131296775, "field 'mCbSwitchBackGround'",
        CheckBox.class);
  }

  @Override
  public void unbind() {
  }
}
