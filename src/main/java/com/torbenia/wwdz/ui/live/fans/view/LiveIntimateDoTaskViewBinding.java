/*
 * Binds a LiveIntimateDoTaskView's list, title text and question icon from a source view tree, and
 * sends taps on the icon to the target's onViewClick.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveIntimateDoTaskViewBinding<T extends LiveIntimateDoTaskView> implements Unbinder {
  /**
   * Kept only so unbind can remove the click listener that the constructor sets on this view.
   */
  private View intimateTaskQuestionView;

  public LiveIntimateDoTaskViewBinding(final T target, Finder finder, Object source) {
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvLevelRightTitle = finder.findRequiredViewAsType(source, R.id.tv_level_right_title, "field 'mTvLevelRightTitle'", TextView.class);
    ImageView view;
    view = finder.findRequiredViewAsType(source, R.id.iv_intimate_task_question, "field 'mIvIntimateTaskQuestion'", ImageView.class);
    target.mIvIntimateTaskQuestion = view;
    intimateTaskQuestionView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before it forwards the
    // tapped view to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the listener drops the anonymous class's hold on the target; unbind must run at
    // most once, because a second call would dereference the field nulled below.
    intimateTaskQuestionView.setOnClickListener(null);
    intimateTaskQuestionView = null;
  }
}
