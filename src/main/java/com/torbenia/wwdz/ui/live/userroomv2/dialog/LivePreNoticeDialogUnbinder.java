/*
 * Binds the pre-notice dialog's single required empty-state view into the target; since no
 * listener is attached, unbind has nothing to undo.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;

public class LivePreNoticeDialogUnbinder<T extends LivePreNoticeDialog> implements Unbinder {
  public LivePreNoticeDialogUnbinder(T target, Finder finder, Object source) {
    target.mWwdzEmptyView = finder.findRequiredViewAsType(source, R.id.wwdz_empty_view, "field 'mWwdzEmptyView'", WwdzEmptyView.class);
  }

  @Override
  public void unbind() {
  }
}
