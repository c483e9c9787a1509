/*
 * Binds the root, image and close button of a ResourceImageView by id. Clicks on the close button
 * and on the root go to the target's onViewClicked. Both clickable views are kept here so unbind
 * can clear their listeners.
 */
package com.torbenia.wwdz.view.floatview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ResourceImageViewBinder<T extends ResourceImageView> implements Unbinder {
  private View resourceCloseView;

  private View resourceRootView;

  public ResourceImageViewBinder(T target, Finder finder, Object source) {
    target.rl_resource_image_root = finder.findRequiredViewAsType(source, 2131300123, "field 'rl_resource_image_root'", RelativeLayout.class);
    target.iv_resource_image = finder.findRequiredViewAsType(source, 2131298488, "field 'iv_resource_image'", ImageView.class);
    // The close image is looked up once into a local and shared by the target field, this binder's
    // field and the listener registration. A missing or mistyped view throws before any listener
    // is set.
    ImageView closeImage = finder.findRequiredViewAsType(source, 2131298487, "field 'iv_resource_close'", ImageView.class);
    target.iv_resource_close = closeImage;
    this.resourceCloseView = closeImage;
    closeImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Taps on the close button and on the root reach the same target method, each with its own
    // view as the argument.
    View view = target.rl_resource_image_root;
    this.resourceRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Detaches both listeners and drops this binder's references; the target's fields stay set.
   */
  @Override
  public void unbind() {
    this.resourceCloseView.setOnClickListener(null);
    this.resourceCloseView = null;
    this.resourceRootView.setOnClickListener(null);
    this.resourceRootView = null;
  }
}
