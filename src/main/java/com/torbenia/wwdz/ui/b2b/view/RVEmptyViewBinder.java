/*
 * Fills RVEmptyView's four ButterKnife fields from source by id with typed lookups. Each view is
 * required, so a missing id or a mismatched type fails during binding. The constructor does all
 * the work.
 */
package com.torbenia.wwdz.ui.b2b.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class RVEmptyViewBinder<T extends RVEmptyView> implements Unbinder {
  public RVEmptyViewBinder(T target, Finder finder, Object source) {
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyTip = finder.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.tvClick = finder.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
  }

  /**
   * Clears nothing; the four fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
