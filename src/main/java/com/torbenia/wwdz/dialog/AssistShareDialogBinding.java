/*
 * Looks up the manual and auto share text views in the given source and assigns them to the target
 * dialog's fields; no listeners are attached, so unbind has nothing to release.
 */
package com.torbenia.wwdz.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class AssistShareDialogBinding<T extends com.torbenia.wwdz.dialog.AssistShareDialog> implements Unbinder {
  public AssistShareDialogBinding(T target, Finder finder, Object source) {
    target.tvManualShare = finder.findRequiredViewAsType(source, 2131301999, "field 'tvManualShare'", TextView.class);
    target.tvAutoShare = finder.findRequiredViewAsType(source, 2131300971, "field 'tvAutoShare'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
