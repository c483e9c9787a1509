/*
 * Supplies the ButterKnife view binder for the topic adapter's holder; it returns a
 * TopicViewHolderBinder that fills the holder's annotated views.
 */
package com.torbenia.wwdz.ui.appraisal.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalTopicAdapter$TopicViewHolder_ViewBinder implements ViewBinder<AppraisalTopicAdapter.TopicViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AppraisalTopicAdapter.TopicViewHolder target, Object source) {
    return new TopicViewHolderBinder<>(target, finder, source);
  }
}
