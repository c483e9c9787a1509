/*
 * Binds the frame, image and view stub fields of a VIPSelectedDynamicTofuResourceViewNew,
 * resolving the ids against the com.example.modelcommon R class rather than the app's own R class.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class VIPSelectedDynamicTofuResourceViewNew_Unbinder<T extends VIPSelectedDynamicTofuResourceViewNew> implements Unbinder {
  public VIPSelectedDynamicTofuResourceViewNew_Unbinder(T target, Finder finder, Object source) {
    target.fl_content = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.iv_resource = finder.findRequiredViewAsType(source, R.id.iv_resource, "field 'iv_resource'", ImageView.class);
    // The field receives the ViewStub itself, not whatever layout the stub later inflates.
    target.vbTofuResourceStructure = finder.findRequiredViewAsType(source, R.id.vb_tofu_resource_structure, "field 'vbTofuResourceStructure'", ViewStub.class);
  }

  /**
   * Empty, so all three fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
