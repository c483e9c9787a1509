/*
 * Binds the save TextView of a LiveGoodsSelectActivity and sends its debounced clicks to
 * target.onClick. unbind removes that listener and drops the binder's reference, after which the
 * view no longer calls into the activity.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class LiveGoodsSelectActivityBinder<T extends LiveGoodsSelectActivity> implements Unbinder {
  private View tvSaveView;

  public LiveGoodsSelectActivityBinder(final T target, Finder finder, Object source) {
    target.tvSave = finder.findRequiredViewAsType(source, 2131302534, "field 'tvSave'", TextView.class);
    tvSaveView = target.tvSave;
    tvSaveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
