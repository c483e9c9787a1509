/*
 * Fills the four ButterKnife-annotated fields of a UserAnchorFloatView by id through the Finder,
 * each cast to the child class its field expects. auctionRecordView has no binding here, since it
 * is built in code. unbind is empty because no listeners are attached.
 */
package com.torbenia.wwdz.view.floatview.view;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class UserAnchorFloatViewUnbinder<T extends UserAnchorFloatView> implements Unbinder {
  public UserAnchorFloatViewUnbinder(T target, Finder finder, Object source) {
    target.float_view_exclusive_service = finder.findRequiredViewAsType(source, 2131297450, "field 'float_view_exclusive_service'", ExclusiveServiceView.class);
    target.float_view_resource_image = finder.findRequiredViewAsType(source, 2131297453, "field 'float_view_resource_image'", ResourceImageView.class);
    target.float_view_identify_record = finder.findRequiredViewAsType(source, 2131297452, "field 'float_view_identify_record'", IdentifyRecordView.class);
    target.llContainer = finder.findRequiredViewAsType(source, 2131299083, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
