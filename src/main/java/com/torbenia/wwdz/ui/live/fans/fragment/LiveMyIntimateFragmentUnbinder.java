/*
 * Fills the four @BindView fields of a LiveMyIntimateFragment from the source, looking each id up
 * through ButterKnife's Finder and casting it to the field type. findRequiredViewAsType throws
 * when an id is missing or of another type, so the layout must hold all four views.
 */
package com.torbenia.wwdz.ui.live.fans.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.fans.view.LiveCurrentIntimateView;
import com.torbenia.wwdz.ui.live.fans.view.LiveIntimateDoTaskView;
import com.torbenia.wwdz.ui.live.fans.view.LiveMyLevelRightView;
import com.torbenia.wwdz.view.EmptyView;

public class LiveMyIntimateFragmentUnbinder<T extends LiveMyIntimateFragment> implements Unbinder {
  /**
   * The quoted text only names the field in that error message.
   */
  public LiveMyIntimateFragmentUnbinder(T target, Finder finder, Object source) {
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.mLiveCurrentIntimateView = finder.findRequiredViewAsType(source, R.id.live_current_intimate_view, "field 'mLiveCurrentIntimateView'", LiveCurrentIntimateView.class);
    target.mLiveMyLevelRightView = finder.findRequiredViewAsType(source, R.id.live_my_level_right_view, "field 'mLiveMyLevelRightView'", LiveMyLevelRightView.class);
    target.mLiveIntimateDoTaskView = finder.findRequiredViewAsType(source, R.id.live_intimate_do_task_view, "field 'mLiveIntimateDoTaskView'", LiveIntimateDoTaskView.class);
  }

  @Override
  public void unbind() {
  }
}
