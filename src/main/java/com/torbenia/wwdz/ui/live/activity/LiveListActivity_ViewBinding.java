package com.torbenia.wwdz.ui.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torbenia.wwdz.R;

/**
 * Binds LiveListActivity: the share icon sends its clicks to target.click.
 */
public class LiveListActivity_ViewBinding<T extends LiveListActivity> implements Unbinder {
  private T target;
  private View shareView;

  public LiveListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    shareView = finder.findRequiredView(source, R.id.iv_common_share, "method 'click'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    shareView.setOnClickListener(null);
    shareView = null;
    target = null;
  }
}
