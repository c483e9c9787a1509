package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.ImageView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.view.ChangeImageView;

/**
 * Binds the views and click handlers of UploadChangeImageActivity (the worker UploadChangeImageActivity_ViewBinder creates).
 */
public class UploadChangeImageActivityUnbinder<T extends UploadChangeImageActivity> implements Unbinder {
  private T target;

  public UploadChangeImageActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.imageParent = finder.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", ChangeImageView.class);
    target.choosedIv = finder.findRequiredViewAsType(source, R.id.choosed_iv, "field 'choosedIv'", ImageView.class);
    target.cancelTv = finder.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", ImageView.class);
    target.okTv = finder.findRequiredViewAsType(source, R.id.ok_tv, "field 'okTv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imageParent = null;
    target.choosedIv = null;
    target.cancelTv = null;
    target.okTv = null;

    this.target = null;
  }
}
