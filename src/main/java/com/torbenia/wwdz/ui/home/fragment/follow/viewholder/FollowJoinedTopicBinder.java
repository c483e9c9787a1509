/*
 * Generated binder that fills the joined-topic holder's title, "more" row, "more" text and
 * horizontal list fields from the source view at construction. Butter Knife's
 * findRequiredViewAsType throws if a required view is absent, so the layout must contain all four.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.community.view.HorizontalRecyclerView;

public class FollowJoinedTopicBinder<T extends FollowJoinedTopicHolder> implements Unbinder {

  public FollowJoinedTopicBinder(T target, Finder finder, Object source) {
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llMore = finder.findRequiredViewAsType(source, 2131299231, "field 'llMore'", LinearLayout.class);
    target.tvMore = finder.findRequiredViewAsType(source, 2131302038, "field 'tvMore'", TextView.class);
    target.rvJoinedTopic = finder.findRequiredViewAsType(source, 2131300286, "field 'rvJoinedTopic'", HorizontalRecyclerView.class);
  }

  /**
   * Nothing is cleared here, so the holder fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
