/*
 * Assigns the view holder's single bound field when binding runs; the Finder looks up the required
 * view by id inside the given source.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class VIPSelectedLiveFeedViewHolderUnbinder<T extends VIPSelectedLiveFeedViewHolder> implements Unbinder {
  public VIPSelectedLiveFeedViewHolderUnbinder(T target, Finder finder, Object source) {
    target.vipSelectedLiveFeedView = finder.findRequiredViewAsType(source, R.id.vip_selected_feed_view, "field 'vipSelectedLiveFeedView'", VIPSelectedLiveFeedView.class);
  }

  @Override
  public void unbind() {
  }
}
