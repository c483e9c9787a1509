/*
 * Binds the resource dialog's container and image, and routes debounced clicks on the container,
 * the image and a third close view to target.closeDialog. The binder keeps its own references to
 * the three clicked views so that unbind can detach their listeners.
 */
package com.torbenia.wwdz.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ResourceDialogResourceViewBinder<T extends ResourceDialogResourceView> implements Unbinder {
  private View closeView;

  private View imageView;

  private View resourcesView;

  public ResourceDialogResourceViewBinder(final T target, Finder finder, Object object) {
    target.resourcesLl = finder.findRequiredViewAsType(object, R.id.resources_ll, "field 'resourcesLl'", LinearLayout.class);
    target.ivImg = finder.findRequiredViewAsType(object, R.id.iv_img, "field 'ivImg'", ImageView.class);
    resourcesView = target.resourcesLl;
    resourcesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeDialog(view);
      }
    });
    // Found by a raw numeric id rather than an R constant, and not stored in the target, so only
    // this binder holds it.
    closeView = finder.findRequiredView(object, 2131299898, "field '2131299898' and method 'click'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeDialog(view);
      }
    });
    imageView = target.ivImg;
    imageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeDialog(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears all three listeners and references; the fields are null afterwards, so a second call
    // would throw.
    resourcesView.setOnClickListener(null);
    resourcesView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
