/*
 * Fills the five view fields of an ApplyCashBackDialog from its layout in one constructor pass.
 * findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ApplyCashBackDialogBinder<T extends ApplyCashBackDialog> implements Unbinder {
  public ApplyCashBackDialogBinder(T target, Finder finder, Object source) {
    target.btnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", View.class);
    target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", View.class);
    target.textInfo = finder.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.editInfo = finder.findRequiredViewAsType(source, R.id.edit_info, "field 'editInfo'", EditText.class);
    target.textCount = finder.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
  }

  /**
   * Nothing to release here: no listeners were attached, and the target's fields stay set.
   */
  @Override
  public void unbind() {
  }
}
