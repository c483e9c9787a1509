/*
 * Binds seven views of an AppraisalServiceView, including its nested AppraiseFollowView, by id
 * from source in the constructor; unbind does nothing afterwards, so the fields stay set.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView;

public class AppraisalServiceView_ViewBinder2<T extends AppraisalServiceView> implements Unbinder {

    public AppraisalServiceView_ViewBinder2(final T target, Finder finder, Object source) {
    target.llServiceTitle = finder.findRequiredViewAsType(source, R.id.llServiceTitle, "field 'llServiceTitle'", HeaderTitleWithRightButtonView.class);
    target.ivTip = finder.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    target.tvAppraisalCount = finder.findRequiredViewAsType(source, R.id.tvAppraisalCount, "field 'tvAppraisalCount'", TextView.class);
    target.tvRequest = finder.findRequiredViewAsType(source, R.id.tvRequest, "field 'tvRequest'", TextView.class);
    target.tvRequestFreeTip = finder.findRequiredViewAsType(source, R.id.tvRequestFreeTip, "field 'tvRequestFreeTip'", TextView.class);
    target.rlRequest = finder.findRequiredViewAsType(source, R.id.rlRequest, "field 'rlRequest'", RelativeLayout.class);
    // followView is typed as AppraiseFollowView; this binder only assigns that view and leaves the
    // fields inside it to be bound separately.
    target.followView = finder.findRequiredViewAsType(source, R.id.followView, "field 'followView'", AppraiseFollowView.class);
  } 

  @Override
  public void unbind() {
  } 
}
