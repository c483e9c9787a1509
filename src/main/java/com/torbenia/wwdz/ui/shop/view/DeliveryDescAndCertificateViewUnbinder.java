/*
 * Fills the three view fields of a DeliveryDescAndCertificateView by id, each checked to exist and
 * cast to its expected type; no listeners are set.
 */
package com.torbenia.wwdz.ui.shop.view;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.uploadMediaView.UploadMediaView;

public class DeliveryDescAndCertificateViewUnbinder<T extends DeliveryDescAndCertificateView> implements Unbinder {
  public DeliveryDescAndCertificateViewUnbinder(T target, Finder finder, Object source) {
    target.uploadMediaView = finder.findRequiredViewAsType(source, R.id.uploadMediaView, "field 'uploadMediaView'", UploadMediaView.class);
    target.edtDesc = finder.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", EditText.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  /**
   * Nothing to undo here: the target's fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
