package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of VideoCorrelateListActivity (the worker VideoCorrelateListActivity_ViewBinder creates).
 */
public class ActivityUnbinder<T extends VideoCorrelateListActivity> implements Unbinder {
  private T target;

  public ActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.tvSelectDone = finder.findRequiredViewAsType(source, R.id.tv_select_done, "field 'tvSelectDone'", TextView.class);
    target.tvCorrelateTip = finder.findRequiredViewAsType(source, R.id.tv_correlate_tip, "field 'tvCorrelateTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLlEmpty = null;
    target.tvSelectDone = null;
    target.tvCorrelateTip = null;

    this.target = null;
  }
}
