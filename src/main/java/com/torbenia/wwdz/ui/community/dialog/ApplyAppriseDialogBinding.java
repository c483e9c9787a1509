package com.torbenia.wwdz.ui.community.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of ApplyAppriseDialog (the worker ApplyAppriseDialog_ViewBinder creates).
 */
public class ApplyAppriseDialogBinding<T extends ApplyAppriseDialog> implements Unbinder {
  private T target;

  public ApplyAppriseDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivApprise = finder.findRequiredViewAsType(source, R.id.iv_apprise, "field 'ivApprise'", ImageView.class);
    target.tvAppriser = finder.findRequiredViewAsType(source, R.id.tv_appriser, "field 'tvAppriser'", TextView.class);
    target.llText = finder.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.ivAppriseVideo = finder.findRequiredViewAsType(source, R.id.iv_apprise_video, "field 'ivAppriseVideo'", ImageView.class);
    target.tvAppriserVideo = finder.findRequiredViewAsType(source, R.id.tv_appriser_video, "field 'tvAppriserVideo'", TextView.class);
    target.llVideo = finder.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivApprise = null;
    target.tvAppriser = null;
    target.llText = null;
    target.ivAppriseVideo = null;
    target.tvAppriserVideo = null;
    target.llVideo = null;
    target.ivClose = null;

    this.target = null;
  }
}
