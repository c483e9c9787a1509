/*
 * Binds the holder's live feed view from its layout: the constructor looks up the required view by
 * its id, casts it to the live feed view type and stores it in the target's field.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.live.VIPSelectedLiveFeedView;

public class VIPSelectedLiveViewHolder_Binder<T extends WwdzVIPSelectedLiveViewHolder> implements Unbinder {
  public VIPSelectedLiveViewHolder_Binder(final T target, Finder finder, Object source) {
    target.vipSelectedLiveFeedView = finder.findRequiredViewAsType(source, R.id.vip_selected_live_feed_view, "field 'vipSelectedLiveFeedView'", VIPSelectedLiveFeedView.class);
  }

  @Override
  public void unbind() {}
}
