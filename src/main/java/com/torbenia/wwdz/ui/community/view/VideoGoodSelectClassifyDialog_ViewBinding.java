package com.torbenia.wwdz.ui.community.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of VideoGoodSelectClassifyDialog (the worker VideoGoodSelectClassifyDialog_ViewBinder creates).
 */
public class VideoGoodSelectClassifyDialog_ViewBinding<T extends VideoGoodSelectClassifyDialog> implements Unbinder {
  private T target;

  public VideoGoodSelectClassifyDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.scrollClassifyOne = finder.findRequiredViewAsType(source, R.id.scroll_classify_one, "field 'scrollClassifyOne'", VideoGoodClassifyScrollView.class);
    target.scrollClassifyTwo = finder.findRequiredViewAsType(source, R.id.scroll_classify_two, "field 'scrollClassifyTwo'", VideoGoodClassifyScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.scrollClassifyOne = null;
    target.scrollClassifyTwo = null;

    this.target = null;
  }
}
