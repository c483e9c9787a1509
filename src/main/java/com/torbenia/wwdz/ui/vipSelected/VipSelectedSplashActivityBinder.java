package com.torbenia.wwdz.ui.vipSelected;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 5 view fields of VipSelectedSplashActivity.
 * Created by VipSelectedSplashActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class VipSelectedSplashActivityBinder<T extends VipSelectedSplashActivity> implements Unbinder {
  protected T target;

  public VipSelectedSplashActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.photoView = finder.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.class);
    target.textButton = finder.findRequiredViewAsType(source, R.id.text_button, "field 'textButton'", TextView.class);
    target.flToolbar = finder.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'flToolbar'", FrameLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.imgBack = finder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.photoView = null;
    target.textButton = null;
    target.flToolbar = null;
    target.scrollView = null;
    target.imgBack = null;
    this.target = null;
  }
}
