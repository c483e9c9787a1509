/*
 * Fills the link-soon dialog's title, content, remaining-count text and two button texts from the
 * source by id. It then routes debounced taps on both buttons to target.onViewClick, which tells
 * the buttons apart by view. unbind clears both listeners and references, so call it once, only
 * after construction, because a second call would dereference the nulled fields.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveUserLinkSoonDialogBinding<T extends LiveUserLinkSoonDialog> implements Unbinder {
  /**
   * Same view as target.mTvLeftBtn, kept here so unbind does not depend on the target's fields.
   */
  private View leftButton;

  private View rightButton;

  public LiveUserLinkSoonDialogBinding(final T target, Finder finder, Object source) {
    target.mTvLastNum = finder.findRequiredViewAsType(source, R.id.tv_last_num, "field 'mTvLastNum'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvLeftBtn = finder.findRequiredViewAsType(source, R.id.tv_left_btn, "field 'mTvLeftBtn'", TextView.class);
    target.mTvRightBtn = finder.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'mTvRightBtn'", TextView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The button fields are assigned before the listeners are set, so the target's fields and the
    // kept references point to the same views.
    leftButton = target.mTvLeftBtn;
    leftButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    rightButton = target.mTvRightBtn;
    rightButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Detaching the listeners releases the anonymous classes that capture the target.
    leftButton.setOnClickListener(null);
    leftButton = null;
    rightButton.setOnClickListener(null);
    rightButton = null;
  }
}
