/*
 * Butter Knife binder for SecurityDialog that attaches debounced click handlers to the cancel and
 * confirm views, and both forward the clicked view to target.click. The views are kept only so
 * that unbind can detach those handlers.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.example.modelcommon.R;

public class SecurityDialogBinder<T extends SecurityDialog> implements Unbinder {
  private View cancelView;

  private View sureView;

  public SecurityDialogBinder(final T target, Finder finder, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field '2131298828' and method 'click'");
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The local view is reused for the second lookup, while sureView keeps its own reference for
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_sure, "field '2131299680' and method 'click'");
    this.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears both listeners and sets both fields to null, so unbind is meant to run once per
    // binding.
    this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    this.sureView.setOnClickListener(null);
        this.sureView = null;
  }
}
