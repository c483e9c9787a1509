/*
 * Binds the required close image, dialog image and ivBottomButton ImageViews into the target's
 * fields; this binder attaches no listeners, so its unbind is empty.
 */
package com.torbenia.wwdz.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ResourceDialogC2cShareViewBinder<T extends ResourceDialogC2cShareView> implements Unbinder {
  public ResourceDialogC2cShareViewBinder(T target, Finder finder, Object object) {
    target.ivClose = finder.findRequiredViewAsType(object, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivDialogImage = finder.findRequiredViewAsType(object, R.id.iv_dialog_image, "field 'ivDialogImage'", ImageView.class);
    target.ivBottomButton = finder.findRequiredViewAsType(object, R.id.ivBottomButton, "field 'ivBottomButton'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
