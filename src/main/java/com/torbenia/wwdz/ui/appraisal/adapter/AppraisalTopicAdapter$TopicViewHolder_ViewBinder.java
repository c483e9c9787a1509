package com.torbenia.wwdz.ui.appraisal.adapter;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands TopicViewHolder binding to TopicViewHolderBinder. Its Unbinder releases what it bound.
 */
public class AppraisalTopicAdapter$TopicViewHolder_ViewBinder implements ViewBinder<AppraisalTopicAdapter.TopicViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AppraisalTopicAdapter.TopicViewHolder target, Object source) {
    return new TopicViewHolderBinder<>(target, finder, source);
  }
}
