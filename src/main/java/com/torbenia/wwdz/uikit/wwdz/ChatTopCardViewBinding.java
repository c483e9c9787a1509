/*
 * Binds the two child cards of ChatTopCardView, the goods card and the info card, to its fields.
 * Both ids are required in the layout.
 */
package com.torbenia.wwdz.uikit.wwdz;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class ChatTopCardViewBinding<T extends ChatTopCardView> implements Unbinder {

  public ChatTopCardViewBinding(T target, Finder finder, Object source) {
    target.topCardGoodsView = finder.findRequiredViewAsType(source, R.id.top_card_goods_view, "field 'topCardGoodsView'", ChatTopCardGoodsView.class);
    target.topCardInfoView = finder.findRequiredViewAsType(source, R.id.top_card_info_view, "field 'topCardInfoView'", ChatTopCardInfoView.class);
  }

  @Override
  public void unbind() {
  }
}
