/*
 * Binds three views of a NirvanaGuideDialog at construction, looking each up by resource id in the
 * source and storing it in the target's field of the same name.
 */
package com.torbenia.wwdz.ui.nirvana.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class NirvanaGuideDialog_Unbinder<T extends NirvanaGuideDialog> implements Unbinder {
  public NirvanaGuideDialog_Unbinder(final T target, Finder finder, Object source) {
    // Each lookup throws when the id is absent or the view is of another type.
    target.iv_top_guide_image = finder.findRequiredViewAsType(source, R.id.iv_top_guide_image, "field 'iv_top_guide_image'", ImageView.class);
    target.tv_next_pic = finder.findRequiredViewAsType(source, R.id.tv_next_pic, "field 'tv_next_pic'", TextView.class);
    target.iv_bottom_guide_image = finder.findRequiredViewAsType(source, R.id.iv_bottom_guide_image, "field 'iv_bottom_guide_image'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
