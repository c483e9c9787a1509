/*
 * Generated binder that looks up one required view in the source at construction and stores it in
 * the holder's goods feed field.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.VIPSelectedGoodsFeedView;

public class FollowGoodsFeedBinder<T extends FollowGoodsFeedViewHolder> implements Unbinder {

  public FollowGoodsFeedBinder(T target, Finder finder, Object source) {
    target.vipSelectedGoodsFeedView = finder.findRequiredViewAsType(source, 2131303654, "field 'vipSelectedGoodsFeedView'", VIPSelectedGoodsFeedView.class);
  }

  /**
   * Nothing is released, so the field keeps its view after unbind.
   */
  @Override
  public void unbind() {
  }
}
