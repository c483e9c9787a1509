/*
 * Assigns the title header, the rvAppraisalList RecyclerView and the viewStartAppraisal
 * WwdzLottieAnimationView of an AppraisalValuateCalculatorView from source in its constructor.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class AppraisalValuateCalculatorView_ViewBinder2<T extends AppraisalValuateCalculatorView> implements Unbinder {

    /**
     * This constructor only finds and assigns views and leaves adapters and layout managers to the
     * target; every id must exist in source or ButterKnife throws.
     */
    public AppraisalValuateCalculatorView_ViewBinder2(final T target, Finder finder, Object source) {
    target.titleButtonView = finder.findRequiredViewAsType(source, R.id.titleButtonView, "field 'titleButtonView'", HeaderTitleWithRightButtonView.class);
    target.rvAppraisalList = finder.findRequiredViewAsType(source, R.id.rvAppraisalList, "field 'rvAppraisalList'", RecyclerView.class);
    target.viewStartAppraisal = finder.findRequiredViewAsType(source, R.id.viewStartAppraisal, "field 'viewStartAppraisal'", WwdzLottieAnimationView.class);
  } 

  @Override
  public void unbind() {
  } 
}
