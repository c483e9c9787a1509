/*
 * Binds the title header and the two TrackImageView images of an AppraisalEvaluateView from source
 * in its constructor; if the layout lacks any of the three ids, binding fails.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView;
import com.torbenia.wwdz.view.TrackView.TrackImageView;

public class AppraisalEvaluateView_ViewBinder2<T extends AppraisalEvaluateView> implements Unbinder {

    public AppraisalEvaluateView_ViewBinder2(final T target, Finder finder, Object source) {
    target.titleWithRightButtonView = finder.findRequiredViewAsType(source, R.id.titleWithRightButtonView, "field 'titleWithRightButtonView'", HeaderTitleWithRightButtonView.class);
    target.ivEvaluateImage1 = finder.findRequiredViewAsType(source, R.id.ivEvaluateImage1, "field 'ivEvaluateImage1'", TrackImageView.class);
    target.ivEvaluateImage2 = finder.findRequiredViewAsType(source, R.id.ivEvaluateImage2, "field 'ivEvaluateImage2'", TrackImageView.class);
  } 

  /**
   * unbind is empty, so the target keeps its view references after it is called.
   */
  @Override
  public void unbind() {
  } 
}
