/*
 * Looks up the row's icon, title and description by resource id in the inflated layout and stores
 * them in the target's fields when constructed.
 */
package com.torbenia.wwdz.ui.nirvana.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class NirvanaPublishItemView_Unbinder<T extends NirvanaPublishItemView> implements Unbinder {
  public NirvanaPublishItemView_Unbinder(final T target, Finder finder, Object source) {
    // The icon must be an ImageView and both texts TextViews, or the lookup throws.
    target.iv_icon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
