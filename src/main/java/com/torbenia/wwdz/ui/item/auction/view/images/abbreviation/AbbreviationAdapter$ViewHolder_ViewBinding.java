/*
 * Fills the four view fields of an AbbreviationAdapter.ViewHolder by looking each one up by id in
 * the source; a missing id or wrong view type throws during construction.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.abbreviation;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class AbbreviationAdapter$ViewHolder_ViewBinding<T extends AbbreviationAdapter.ViewHolder> implements Unbinder {
  public AbbreviationAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    target.item_abbreviation_selected = finder.findRequiredViewAsType(source, 2131297687, "field 'item_abbreviation_selected'", FrameLayout.class);
    target.iv_item_abbreviation_goods = finder.findRequiredViewAsType(source, 2131298211, "field 'iv_item_abbreviation_goods'", ImageView.class);
    target.iv_item_live_play = finder.findRequiredViewAsType(source, 2131298235, "field 'iv_item_live_play'", ImageView.class);
    target.item_fl_image = finder.findRequiredViewAsType(source, 2131297719, "field 'item_fl_image'", FrameLayout.class);
  }

  /**
   * Empty because no listeners were attached, so there is nothing to detach; the holder's fields
   * stay set.
   */
  @Override
  public void unbind() {}
}
