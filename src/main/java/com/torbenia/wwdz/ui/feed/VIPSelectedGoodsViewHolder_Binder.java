/*
 * Binds the holder's goods feed view from its layout: the constructor looks up the required view
 * by its id, casts it to the feed view type and stores it in the target's field.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.VIPSelectedGoodsFeedView;

public class VIPSelectedGoodsViewHolder_Binder<T extends WwdzVIPSelectedGoodsViewHolder> implements Unbinder {
  public VIPSelectedGoodsViewHolder_Binder(final T target, Finder finder, Object source) {
    target.vipSelectedGoodsFeedView = finder.findRequiredViewAsType(source, R.id.vip_selected_goods_feed_view, "field 'vipSelectedGoodsFeedView'", VIPSelectedGoodsFeedView.class);
  }

  @Override
  public void unbind() {}
}
