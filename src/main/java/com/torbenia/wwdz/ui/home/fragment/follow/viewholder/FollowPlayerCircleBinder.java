package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.community.view.HorizontalRecyclerView;

public class FollowPlayerCircleBinder<T extends FollowPlayerCircleHolder> implements Unbinder {

  /**
   * Every lookup is required and throws on a missing id or wrong view type. The title and more-row
   * ids must exist in this layout as well.
   */
  public FollowPlayerCircleBinder(T target, Finder finder, Object source) {
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llMore = finder.findRequiredViewAsType(source, 2131299231, "field 'llMore'", LinearLayout.class);
    target.tvMore = finder.findRequiredViewAsType(source, 2131302038, "field 'tvMore'", TextView.class);
    target.rvPlayerCircle = finder.findRequiredViewAsType(source, 2131300306, "field 'rvPlayerCircle'", HorizontalRecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
