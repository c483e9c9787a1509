/*
 * Binds the activity's content frame to the required fl_content view of the source when
 * constructed; a missing id or a non-FrameLayout view makes construction fail.
 */
package com.torbenia.wwdz.ui.im.message;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class CommunityMessageActivityUnbinder<T extends com.torbenia.wwdz.ui.im.message.CommunityMessageActivity> implements Unbinder {
  public CommunityMessageActivityUnbinder(final T target, final Finder finder,
      final Object source) {
    target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
