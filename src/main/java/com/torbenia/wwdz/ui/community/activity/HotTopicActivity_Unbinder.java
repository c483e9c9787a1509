package com.torbenia.wwdz.ui.community.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of HotTopicActivity (the worker HotTopicActivity_ViewBinder creates).
 */
public class HotTopicActivity_Unbinder<T extends HotTopicActivity> implements Unbinder {
  private T target;
  private View view_click_0;

  public HotTopicActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.tvHotTopic = finder.findRequiredViewAsType(source, R.id.tv_hot_topic, "field 'tvHotTopic'", TextView.class);
    target.tvNoSelectTopic = finder.findRequiredViewAsType(source, R.id.tv_no_select_topic, "field 'tvNoSelectTopic'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_no_select_topic, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvHotTopic = null;
    target.tvNoSelectTopic = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    this.target = null;
  }
}
