/*
 * Assigns the loading indicator, content container and both tip texts of a LiveFansHolderView from
 * a source view tree by id.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveFansHolderViewBinding<T extends LiveFansHolderView> implements Unbinder {
  /**
   * Each required lookup fails while binding if its id is absent or the view has the wrong type,
   * so all four views must exist in the layout.
   */
  public LiveFansHolderViewBinding(T target, Finder finder, Object source) {
    target.pbHolderLoading = finder.findRequiredViewAsType(source, R.id.pb_holder_loading, "field 'pbHolderLoading'", ProgressBar.class);
    target.llHolderContent = finder.findRequiredViewAsType(source, R.id.ll_holder_content, "field 'llHolderContent'", LinearLayout.class);
    target.tvHolderTips = finder.findRequiredViewAsType(source, R.id.tv_holder_tips, "field 'tvHolderTips'", TextView.class);
    target.tvHolderSubTips = finder.findRequiredViewAsType(source, R.id.tv_holder_sub_tips, "field 'tvHolderSubTips'", TextView.class);
  }

  /**
   * No listener or view is held by this binding, so unbinding has nothing to undo.
   */
  @Override
  public void unbind() {
  }
}
