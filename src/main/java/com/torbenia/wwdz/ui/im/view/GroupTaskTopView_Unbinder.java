/*
 * Assigns the nine views of a GroupTaskTopView and attaches a debounced listener to the bottom
 * icon frame that calls the target's onViewClicked. The frame is remembered so unbind can remove
 * that listener. Each lookup fails if the id is absent or the view has another type, so the layout
 * must contain all nine.
 */
package com.torbenia.wwdz.ui.im.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class GroupTaskTopView_Unbinder<T extends GroupTaskTopView> implements Unbinder {
  /**
   * Holds the same frame as target.flCardBottomIcon, kept here so unbind does not depend on the
   * target's field still being set.
   */
  private View cardBottomIconClickView;

  public GroupTaskTopView_Unbinder(final T target, Finder finder, Object source) {
    target.cardContainer = finder.findRequiredViewAsType(source, 2131296718, "field 'cardContainer'", LinearLayout.class);
    target.tvCloseTips = finder.findRequiredViewAsType(source, 2131301162, "field 'tvCloseTips'", TextView.class);
    target.llExpandContent = finder.findRequiredViewAsType(source, 2131299128, "field 'llExpandContent'", LinearLayout.class);
    target.tvGroupNewerTask = finder.findRequiredViewAsType(source, 2131301627, "field 'tvGroupNewerTask'", TextView.class);
    target.tvTaskStatusTips = finder.findRequiredViewAsType(source, 2131302841, "field 'tvTaskStatusTips'", TextView.class);
    target.tvGroupTaskReward = finder.findRequiredViewAsType(source, 2131301628, "field 'tvGroupTaskReward'", TextView.class);
    target.tvTaskRewardUse = finder.findRequiredViewAsType(source, 2131302837, "field 'tvTaskRewardUse'", TextView.class);
    target.flCardBottomIcon = finder.findRequiredViewAsType(source, 2131297365, "field 'flCardBottomIcon'", FrameLayout.class);
    target.icCardBottomIcon = finder.findRequiredViewAsType(source, 2131297575, "field 'icCardBottomIcon'", ImageView.class);
    cardBottomIconClickView = target.flCardBottomIcon;
    target.flCardBottomIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }


  /**
   * Detaches the listener and drops the reference. It may run only once, since a second call would
   * hit the nulled field.
   */
  @Override
  public void unbind() {
    cardBottomIconClickView.setOnClickListener(null);
    cardBottomIconClickView = null;
  }
}
