/*
 * Binds the UI test activity's title bar, seven TextView_ fields and three ImageView_ fields by
 * id. Only lookups happen and no listeners are set.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.ImageView_;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;

public class BaseUITestActivityBinder<T extends BaseUITestActivity> implements Unbinder {
  public BaseUITestActivityBinder(T target, Finder finder, Object source) {
    // Fields are assigned in order; if a later id is missing, the finder throws and the fields
    // already set stay assigned.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", WwdzTitleBar.class);
    target.wwdzTextNormal = finder.findRequiredViewAsType(source, R.id.wwdz_text_normal, "field 'wwdzTextNormal'", TextView_.class);
    target.wwdzTextPrice = finder.findRequiredViewAsType(source, R.id.wwdz_text_price, "field 'wwdzTextPrice'", TextView_.class);
    target.wwdzTextBold = finder.findRequiredViewAsType(source, R.id.wwdz_text_bold, "field 'wwdzTextBold'", TextView_.class);
    target.wwdzTextCenter = finder.findRequiredViewAsType(source, R.id.wwdz_text_center, "field 'wwdzTextCenter'", TextView_.class);
    target.wwdzTextCenterNone = finder.findRequiredViewAsType(source, R.id.wwdz_text_center_none, "field 'wwdzTextCenterNone'", TextView_.class);
    target.wwdzTextAuto = finder.findRequiredViewAsType(source, R.id.wwdz_text_auto, "field 'wwdzTextAuto'", TextView_.class);
    target.wwdzTextAutoNo = finder.findRequiredViewAsType(source, R.id.wwdz_text_auto_no, "field 'wwdzTextAutoNo'", TextView_.class);
    // These three are requested as ImageView_, so a layout that puts a plain image view at these
    // ids makes the lookup fail.
    target.wwdzImageView_1 = finder.findRequiredViewAsType(source, R.id.wwdz_imageView_1, "field 'wwdzImageView_1'", ImageView_.class);
    target.wwdzImageView_2 = finder.findRequiredViewAsType(source, R.id.wwdz_imageView_2, "field 'wwdzImageView_2'", ImageView_.class);
    target.wwdzImageView_3 = finder.findRequiredViewAsType(source, R.id.wwdz_imageView_3, "field 'wwdzImageView_3'", ImageView_.class);
  }

  /**
   * Empty because nothing was registered during binding.
   */
  @Override
  public void unbind() {
  }
}
