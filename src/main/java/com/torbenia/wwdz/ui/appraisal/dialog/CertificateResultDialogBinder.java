/*
 * Binds the views of an AppraisalCertificateResultDialog and attaches two debounced click
 * listeners, on the next-step text and on a close view, both calling onViewClicked. Lookups are
 * required, so a missing view or wrong type fails at bind time. unbind detaches both listeners and
 * drops the kept references.
 */
package com.torbenia.wwdz.ui.appraisal.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class CertificateResultDialogBinder<T extends AppraisalCertificateResultDialog> implements Unbinder {
  /**
   * Kept only so unbind can detach their listeners. unbind dereferences them without a check, so
   * it may run only once after construction.
   */
  private View nextView;
private View closeView;
  public CertificateResultDialogBinder(T target, Finder finder, Object source) {
    target.tvUnrecognizedDescription = finder.findRequiredViewAsType(source, 2131302949, "field 'tvUnrecognizedDescription'", TextView.class);
    View view;
    target.tvCertificateNext = finder.findRequiredViewAsType(source, 2131301118, "field 'tvCertificateNext'", TextView.class);
    target.tvReminder = finder.findRequiredViewAsType(source, 2131301119, "field 'tvReminder'", TextView.class);
    target.llOrganizationResult = finder.findRequiredViewAsType(source, 2131299263, "field 'llOrganizationResult'", LinearLayout.class);
    target.ivLogo = finder.findRequiredViewAsType(source, 2131298420, "field 'ivLogo'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, 2131302191, "field 'tvName'", TextView.class);
    target.tvResult = finder.findRequiredViewAsType(source, 2131302192, "field 'tvResult'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, 2131302190, "field 'tvDesc'", TextView.class);
    // The next-step listener goes on the already bound tvCertificateNext rather than on a second
    // lookup, so the field and the clickable view are the same object.
    view = target.tvCertificateNext;
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close view is not stored on the target and is reachable only through closeView.
    view = finder.findRequiredView(source, 2131297926, "field '2131297926' and method 'click'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    nextView.setOnClickListener(null);
    nextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
