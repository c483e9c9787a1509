/*
 * Fills the five view fields of a NewHomeHeadLiveModelView target by looking each id up in the
 * source through the Butter Knife Finder, all inside the constructor; unbind is empty, so the
 * fields stay assigned after it.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class NewHomeHeadLiveModelViewBinder<T extends NewHomeHeadLiveModelView> implements Unbinder {
  public NewHomeHeadLiveModelViewBinder(T target, Finder finder, Object source) {
    // Every lookup is required: a missing id or a view of the wrong class throws, naming the field
    // from the quoted description, so the layout must carry all five ids.
    target.liveBg = finder.findRequiredViewAsType(source, R.id.live_bg, "field 'liveBg'", ImageView.class);
    target.liveLeftImage = finder.findRequiredViewAsType(source, R.id.live_left_image, "field 'liveLeftImage'", ImageView.class);
    target.liveChild1 = finder.findRequiredViewAsType(source, R.id.live_child_1, "field 'liveChild1'", View.class);
    target.liveChild2 = finder.findRequiredViewAsType(source, R.id.live_child_2, "field 'liveChild2'", View.class);
    target.liveChild3 = finder.findRequiredViewAsType(source, R.id.live_child_3, "field 'liveChild3'", View.class);
  }

  @Override
  public void unbind() {
  }
}
