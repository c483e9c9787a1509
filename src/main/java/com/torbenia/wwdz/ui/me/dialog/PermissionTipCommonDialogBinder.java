/*
 * Butter Knife binder that fills the textContent view of PermissionTipCommonDialog. No listeners
 * are attached, so unbind is empty.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class PermissionTipCommonDialogBinder<T extends PermissionTipCommonDialog> implements Unbinder {
  public PermissionTipCommonDialogBinder(T target, Finder finder, Object source) {
    // A required lookup: a layout without text_content fails at bind time.
    target.textContent = finder.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
