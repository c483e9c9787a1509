package com.torbenia.wwdz.ui.shop.dialog;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.PhotoViewPager;

/**
 * Binds 2 view fields of ImageBitmapBrowseDialog.
 * Created by ImageBitmapBrowseDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class ImageBitmapBrowseDialogUnbinder<T extends ImageBitmapBrowseDialog> implements Unbinder {
  protected T target;

  public ImageBitmapBrowseDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PhotoViewPager.class);
    target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.viewPager = null;
    target.tvPosition = null;
    this.target = null;
  }
}
