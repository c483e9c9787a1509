/*
 * Fills the ask-start dialog's fields by looking each view up by id from the source through the
 * Finder, then sends debounced taps on the left and right text buttons to target.onViewClick. Both
 * buttons share that one handler, so the dialog has to tell them apart by the clicked view. unbind
 * detaches both listeners and drops the references, so call it once, only after construction,
 * because it dereferences fields it then sets to null.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.SpecialAvatarView;

public class LiveUserLinkAskStartDialogBinding<T extends LiveUserLinkAskStartDialog> implements Unbinder {
  /**
   * Holds the same view as target.mTvLeftBtn, so unbind can detach the listener without reading
   * the target's field.
   */
  private View leftButton;

  private View rightButton;

  public LiveUserLinkAskStartDialogBinding(final T target, Finder finder, Object source) {
    // A required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSavImg = finder.findRequiredViewAsType(source, R.id.sav_img, "field 'mSavImg'", SpecialAvatarView.class);
    target.mTvLeftBtn = finder.findRequiredViewAsType(source, R.id.tv_left_btn, "field 'mTvLeftBtn'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvRightBtn = finder.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'mTvRightBtn'", TextView.class);
    target.mSavPinkBg = finder.findRequiredViewAsType(source, R.id.sav_pink_bg, "field 'mSavPinkBg'", SpecialAvatarView.class);
    leftButton = target.mTvLeftBtn;
    // The debouncing listener drops taps that come again before the previous debounced click has
    // been reset, which stops double actions.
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
    // Listeners are cleared before the references are dropped; otherwise the views would keep
    // holding the target through the anonymous listeners.
    leftButton.setOnClickListener(null);
    leftButton = null;
    rightButton.setOnClickListener(null);
    rightButton = null;
  }
}
