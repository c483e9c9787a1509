/*
 * Looks up the five views of an AppraisalGoodsCheckView by id in source and assigns them directly
 * to its fields, which works because the binder is in the target's package.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView;
import com.torbenia.wwdz.view.TrackView.TrackTextView;

public class AppraisalGoodsCheckView_ViewBinder2<T extends AppraisalGoodsCheckView> implements Unbinder {

    public AppraisalGoodsCheckView_ViewBinder2(final T target, Finder finder, Object source) {
    target.llServiceTitle = finder.findRequiredViewAsType(source, R.id.llServiceTitle, "field 'llServiceTitle'", HeaderTitleWithRightButtonView.class);
    target.tvAppraisalTitle = finder.findRequiredViewAsType(source, R.id.tvAppraisalTitle, "field 'tvAppraisalTitle'", TextView.class);
    target.tvAppraisalDesc = finder.findRequiredViewAsType(source, R.id.tvAppraisalDesc, "field 'tvAppraisalDesc'", TextView.class);
    target.ivGoods = finder.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    // tvGoodsCheck is requested as TrackTextView, so the layout must use that class for this id
    // rather than a plain TextView, or the cast inside findRequiredViewAsType fails.
    target.tvGoodsCheck = finder.findRequiredViewAsType(source, R.id.tvGoodsCheck, "field 'tvGoodsCheck'", TrackTextView.class);
  } 

  @Override
  public void unbind() {
  } 
}
