/*
 * Binds the patch sign dialog's views. The constructor looks up each view by resource id into the
 * target's fields, then attaches a debounced click listener to each of the three buttons. All
 * three listeners forward to the dialog's click method, which tells them apart by view id. The
 * unbinder keeps its own references to those buttons so unbind can detach the listeners.
 */
package com.torbenia.wwdz.ui.live.signin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class PatchSignDialogUnbinder<T extends PatchSignDialog>
    implements Unbinder {
  private View getPatchButtonView;
  private View patchButtonView;
  private View notPatchButtonView;
  /**
   * Every lookup is required, so a layout missing one of these ids fails binding immediately
   * rather than leaving a field null.
   */
  public PatchSignDialogUnbinder(final T target, Finder finder, Object source) {
    target.patchDescTextView = finder.findRequiredViewAsType(source, 2131298955, "field 'patchDescTextView'", TextView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, 2131298956, "field 'titleTextView'", TextView.class);
    target.getPatchButton = finder.findRequiredViewAsType(source, 2131298928, "field 'getPatchButton'", TextView.class);
    target.patchButtonLayout = finder.findRequiredViewAsType(source, 2131298942, "field 'patchButtonLayout'", View.class);
    target.notPatchButton = finder.findRequiredViewAsType(source, 2131298929, "field 'notPatchButton'", TextView.class);
    target.patchButton = finder.findRequiredViewAsType(source, 2131298930, "field 'patchButton'", TextView.class);
    getPatchButtonView = target.getPatchButton;
    getPatchButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    patchButtonView = target.patchButton;
    patchButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    notPatchButtonView = target.notPatchButton;
    notPatchButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Call this once: each stored view is nulled after its listener is removed, so a second call
   * would dereference null.
   */
  @Override public void unbind() {
    getPatchButtonView.setOnClickListener(null);
    getPatchButtonView = null;
    patchButtonView.setOnClickListener(null);
    patchButtonView = null;
    notPatchButtonView.setOnClickListener(null);
    notPatchButtonView = null;
  }
}
