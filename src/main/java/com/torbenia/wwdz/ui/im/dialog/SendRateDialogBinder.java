/*
 * Binds the rating form of a SendRateDialog: title, close icon, star view, hint, text input,
 * character-count text, solved and unsolved choices, and the submit text. Taps on the close icon,
 * the two choices and submit all go to the dialog's onViewClicked with the tapped view. The title,
 * star view, hint, input and count are only assigned, and the binder sets no listener on them.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.ServiceStarView;

public class SendRateDialogBinder<T extends SendRateDialog> implements Unbinder {
  private View closeView;

  private View solvedView;

  private View unSolveView;

  private View submitRateView;

  public SendRateDialogBinder(final T target, Finder finder, Object source) {
    target.tvRateTitle = finder.findRequiredViewAsType(source, R.id.tv_rate_title, "field 'tvRateTitle'", TextView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rateStarView = finder.findRequiredViewAsType(source, R.id.rate_star_view, "field 'rateStarView'", ServiceStarView.class);
    target.tvRateHint = finder.findRequiredViewAsType(source, R.id.tv_rate_hint, "field 'tvRateHint'", TextView.class);
    // The input is a plain EditText and the binder adds no text watcher, so nothing here updates
    // the count text.
    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvTextNum = finder.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    target.tvSolved = finder.findRequiredViewAsType(source, R.id.tv_solved, "field 'tvSolved'", TextView.class);
    target.tvUnSolve = finder.findRequiredViewAsType(source, R.id.tv_unSolve, "field 'tvUnSolve'", TextView.class);
    target.tvSubmitRate = finder.findRequiredViewAsType(source, R.id.tv_submit_rate, "field 'tvSubmitRate'", TextView.class);
    View view;
    // Four listeners follow, one per clickable view, each stored in its own field before it is
    // attached.
    view = target.ivClose;
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = target.tvSolved;
    this.solvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Solved and unsolved are separate views with separate listeners, and the binder does not make
    // them exclusive.
    view = target.tvUnSolve;
    this.unSolveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = target.tvSubmitRate;
    this.submitRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Undoes the four click wirings in the order they were made; call once, after construction,
    // because each field is null afterward.
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.solvedView.setOnClickListener(null);
    this.solvedView = null;
    this.unSolveView.setOnClickListener(null);
    this.unSolveView = null;
    this.submitRateView.setOnClickListener(null);
    this.submitRateView = null;
  }
}
