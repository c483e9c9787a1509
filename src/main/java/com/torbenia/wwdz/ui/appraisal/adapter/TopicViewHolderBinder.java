/*
 * Fills the title and comment text fields and the topic image field of an
 * AppraisalTopicAdapter.TopicViewHolder from a view source via ButterKnife's Finder. The lookups
 * are required, so they fail on a missing or mistyped view.
 */
package com.torbenia.wwdz.ui.appraisal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class TopicViewHolderBinder<T extends AppraisalTopicAdapter.TopicViewHolder> implements Unbinder {
  public TopicViewHolderBinder(T target, Finder finder, Object source) {
    // The title id comes from the modelcommon module's R class while the other two are literal
    // ids. All three are looked up in the same source, so they must all exist in that one view
    // tree.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvComment = finder.findRequiredViewAsType(source, 2131301169, "field 'tvComment'", TextView.class);
    target.ivTopic = finder.findRequiredViewAsType(source, 2131298702, "field 'ivTopic'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
