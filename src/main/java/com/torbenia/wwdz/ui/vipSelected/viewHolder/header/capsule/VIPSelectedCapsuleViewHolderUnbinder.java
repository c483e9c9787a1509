/*
 * ButterKnife binding for the capsule view holder: the constructor finds the required capsule view
 * in the source and stores it in the holder's field, and unbind does nothing.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.capsule;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class VIPSelectedCapsuleViewHolderUnbinder<T extends VIPSelectedCapsuleViewHolder> implements Unbinder {
  public VIPSelectedCapsuleViewHolderUnbinder(T target, Finder finder, Object source) {
    target.vipSelectedCapsuleView = finder.findRequiredViewAsType(source, R.id.vip_selected_capsule_view, "field 'vipSelectedCapsuleView'", VIPSelectedCapsuleView.class);
  }

  @Override
  public void unbind() {
  }
}
