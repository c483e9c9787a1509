/*
 * Binds the privacy dialog's two agreement texts, container, divider and acknowledge text into the
 * target and routes clicks on four views to the target's single click method. Three clickable
 * views are found by id only, with no target field, so this binding keeps them for unbind.
 */
package com.torbenia.wwdz.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class PrivacyDialogBinding<T extends com.torbenia.wwdz.dialog.PrivacyDialog> implements Unbinder {
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View knowView;

  public PrivacyDialogBinding(final T target, Finder finder, Object source) {
    target.tvPrivacyAgreement1 = finder.findRequiredViewAsType(source, 2131302285, "field 'tvPrivacyAgreement1'", TextView.class);
    target.tvPrivacyAgreement2 = finder.findRequiredViewAsType(source, 2131302286, "field 'tvPrivacyAgreement2'", TextView.class);
    // The container and divider use ids from the shared module's R class; the other lookups use
    // fixed ids.
    target.mLlPrivacy = finder.findRequiredViewAsType(source, R.id.ll_privacy, "field 'mLlPrivacy'", LinearLayout.class);
    target.viewDivider = finder.findRequiredViewAsType(source, R.id.view_divider, "field 'viewDivider'", View.class);
    target.tvPrivacyKnow = finder.findRequiredViewAsType(source, 2131302287, "field 'tvPrivacyKnow'", TextView.class);
    clickView1 = finder.findRequiredView(source, 2131298022, "field '2131298022' and method 'click'");
    clickView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same click method, so the target must branch on the clicked
        // view's id to tell the four apart.
        target.click(p0);
      }
    });
    clickView2 = finder.findRequiredView(source, 2131302284, "field '2131302284' and method 'click'");
    clickView2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    clickView3 = finder.findRequiredView(source, 2131301452, "field '2131301452' and method 'click'");
    clickView3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The acknowledge text is reused from its field rather than looked up again.
    knowView = target.tvPrivacyKnow;
    knowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Releases the four listeners and references; the target's fields stay set, and a second call
    // would throw NullPointerException.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    knowView.setOnClickListener(null);
    knowView = null;
  }
}
