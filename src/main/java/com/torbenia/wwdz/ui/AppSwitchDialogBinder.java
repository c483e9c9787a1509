/*
 * Binds a text label, an edit field and a button of the switch dialog by id into the dialog's
 * fields; no click handling is set here.
 */
package com.torbenia.wwdz.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AppSwitchDialogBinder<T extends AppSwitchDialog> implements Unbinder {
  public AppSwitchDialogBinder(T target, Finder finder, Object source) {
    target.tvSwitchName = finder.findRequiredViewAsType(source, R.id.tv_switch_name, "field 'tvSwitchName'", TextView.class);
    target.etSwitch = finder.findRequiredViewAsType(source, R.id.et_switch, "field 'etSwitch'", EditText.class);
    target.button = finder.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  /**
   * Empty because no listeners were attached; the dialog's fields keep their view references after
   * unbinding.
   */
  @Override
  public void unbind() {
  }
}
