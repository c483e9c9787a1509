/*
 * Butter Knife binder that fills ivClose and ivResource of MineResourceDialog from its layout. It
 * attaches no listeners, so unbind is empty.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class MineResourceDialogBinder<T extends MineResourceDialog> implements Unbinder {
  public MineResourceDialogBinder(T target, Finder finder, Object source) {
    // Both lookups are required, so a layout missing either id fails at bind time.
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivResource = finder.findRequiredViewAsType(source, R.id.iv_resource, "field 'ivResource'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
