/*
 * Fills the view fields of an AppraisalCertificateCheckView by looking up six child views by id in
 * source, so all the binding happens in the constructor and the fields are ready as soon as it
 * returns.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView;

public class AppraisalCertificateCheckView_ViewBinder2<T extends AppraisalCertificateCheckView> implements Unbinder {

    /**
     * Each findRequiredViewAsType call finds the id in source and casts the view to the given
     * class; ButterKnife throws if the view is absent, and the quoted field text names the field
     * in that error.
     */
    public AppraisalCertificateCheckView_ViewBinder2(final T target, Finder finder, Object source) {
    target.llServiceTitle = finder.findRequiredViewAsType(source, R.id.llServiceTitle, "field 'llServiceTitle'", HeaderTitleWithRightButtonView.class);
    target.tvAppraisalTitle = finder.findRequiredViewAsType(source, R.id.tvAppraisalTitle, "field 'tvAppraisalTitle'", TextView.class);
    target.tvAppraisalCount = finder.findRequiredViewAsType(source, R.id.tvAppraisalCount, "field 'tvAppraisalCount'", TextView.class);
    target.tvAppraisalDesc = finder.findRequiredViewAsType(source, R.id.tvAppraisalDesc, "field 'tvAppraisalDesc'", TextView.class);
    target.ivCertificate = finder.findRequiredViewAsType(source, R.id.ivCertificate, "field 'ivCertificate'", ImageView.class);
    target.tvCertificateCheck = finder.findRequiredViewAsType(source, R.id.tvCertificateCheck, "field 'tvCertificateCheck'", TextView.class);
  } 

  @Override
  public void unbind() {
  } 
}
