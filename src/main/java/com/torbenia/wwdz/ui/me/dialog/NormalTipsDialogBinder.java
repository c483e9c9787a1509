/*
 * Butter Knife binder that fills textMessage and textConfirm of NormalTipsDialog from its layout.
 * It attaches no click handlers, so unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class NormalTipsDialogBinder<T extends NormalTipsDialog> implements Unbinder {
  public NormalTipsDialogBinder(T target, Finder finder, Object source) {
    target.textMessage = finder.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.textConfirm = finder.findRequiredViewAsType(source, R.id.text_confirm, "field 'textConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
