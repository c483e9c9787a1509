/*
 * Binds the user apply-link dialog. The queue-number text is assigned onto the target. The apply
 * and cancel views stay in this class, each with a debouncing listener that forwards to
 * target.onViewClick, which tells them apart by view id.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveUserApplyLinkDialog_Unbinder<T extends LiveUserApplyLinkDialog> implements Unbinder {
  /**
   * Both click views are held here so unbind can remove their listeners, and the target never
   * receives them.
   */
  private View applyLinkView;

  private View cancelLineView;

  public LiveUserApplyLinkDialog_Unbinder(T target, Finder finder, Object source) {
    target.mTvLineNum = finder.findRequiredViewAsType(source, R.id.tv_line_num, "field 'mTvLineNum'", TextView.class);
    applyLinkView = finder.findRequiredView(source, R.id.tv_apply_link, "field '2131296990' and method 'click'");
    applyLinkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    cancelLineView = finder.findRequiredView(source, R.id.tv_cancel_line, "field '2131297030' and method 'click'");
    cancelLineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is cleared before its field is nulled, so a second unbind call would fail on
    // the null fields.
    applyLinkView.setOnClickListener(null);
    applyLinkView = null;
    cancelLineView.setOnClickListener(null);
    cancelLineView = null;
  }
}
