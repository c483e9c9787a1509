/*
 * Binds the delayed-shipping dialog's views into the ApplyDelaySendDialog target and sends clicks
 * from both buttons to its onViewClicked handler, which has to tell them apart by view id. The
 * constructor fills five view fields on the target and attaches two listeners. This class keeps
 * the two button references only so that unbind can detach those listeners later.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ApplyDelaySendDialogBinding<T extends ApplyDelaySendDialog> implements Unbinder {
  private View btnCancel;
  private View btnConfirm;

  public ApplyDelaySendDialogBinding(final T target, Finder finder, Object source) {
    View view;
    // Each required lookup fails at once if the layout lacks the id or the view has another type,
    // so the layout and these fields must stay in step.
    target.tvErrorTips = finder.findRequiredViewAsType(source, R.id.tvErrorTips, "field 'tvErrorTips'", TextView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvDelayDays = finder.findRequiredViewAsType(source, R.id.tvDelayDays, "field 'tvDelayDays'", TextView.class);
    target.tvDelaySendTime = finder.findRequiredViewAsType(source, R.id.tvDelaySendTime, "field 'tvDelaySendTime'", TextView.class);
    target.tvDelaySendTips = finder.findRequiredViewAsType(source, R.id.tvDelaySendTips, "field 'tvDelaySendTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_cancel, "field '2131296598' and method 'click'");
    btnCancel = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap on cancel reaches the
    // target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field '2131296608' and method 'click'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Expects the constructor to have run; both references are null afterwards, so this is meant
    // to be called once.
    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
