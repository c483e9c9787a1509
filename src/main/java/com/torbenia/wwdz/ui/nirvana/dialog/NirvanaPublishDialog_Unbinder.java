/*
 * Binds the publish dialog's close icon and its two linear layouts by resource id into the
 * target's fields when constructed; ll_content is the one init fills with rows.
 */
package com.torbenia.wwdz.ui.nirvana.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class NirvanaPublishDialog_Unbinder<T extends NirvanaPublishDialog> implements Unbinder {
  public NirvanaPublishDialog_Unbinder(final T target, Finder finder, Object source) {
    target.ll_container = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // The close icon must be an ImageView, or the lookup throws.
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
