package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.ImageView;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of ImageActivity (the worker ImageActivity_ViewBinder creates).
 */
public class ImageActivity_Unbinder<T extends ImageActivity> implements Unbinder {
  private T target;

  public ImageActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShow = finder.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.tvChangeImage = finder.findRequiredViewAsType(source, R.id.tv_change_image, "field 'tvChangeImage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.ivShow = null;
    target.tvChangeImage = null;

    this.target = null;
  }
}
