/*
 * Binds the dialog's three required ImageViews, iv_close, iv_image and iv_link, into the target's
 * fields; no click listeners are attached here, so unbind releases nothing.
 */
package com.torbenia.wwdz.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ResourceDialogAppraisalViewBinder<T extends ResourceDialogAppraisalView> implements Unbinder {
  public ResourceDialogAppraisalViewBinder(T target, Finder finder, Object object) {
    target.ivClose = finder.findRequiredViewAsType(object, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivImage = finder.findRequiredViewAsType(object, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivLink = finder.findRequiredViewAsType(object, R.id.iv_link, "field 'ivLink'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
