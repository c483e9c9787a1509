/*
 * Binds the apply-reason dialog. Four views (title, reason title, content editor, content counter)
 * go straight onto the target. The apply text view is shared between the target and this class,
 * and the close icon is kept here only. Both click views forward to target.onViewClick through
 * debouncing listeners that unbind later removes.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveUserApplyLinkReasonDialog_Unbinder<T extends LiveUserApplyLinkReasonDialog> implements Unbinder {
  private View applyView;

  private View closeView;

  public LiveUserApplyLinkReasonDialog_Unbinder(T target, Finder finder, Object source) {
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvReasonTitle = finder.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'mTvReasonTitle'", TextView.class);
    target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvContentNum = finder.findRequiredViewAsType(source, R.id.tv_content_num, "field 'mTvContentNum'", TextView.class);
    // The same apply view is stored as target.mTvApply and in applyView. This lets the target
    // change its text while unbind can still reach it to detach the listener.
    TextView applyTextView = finder.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    target.mTvApply = applyTextView;
    applyView = applyTextView;
    applyTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The close icon is not stored on the target. Only this class keeps it, for unbind.
    closeView = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the two listeners and local fields are cleared. The views assigned onto the target are
    // left in place.
    applyView.setOnClickListener(null);
    applyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
