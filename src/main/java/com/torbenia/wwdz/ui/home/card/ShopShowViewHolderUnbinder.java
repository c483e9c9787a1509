/*
 * Wires seven fields of a ShopShowViewHolder to views found in source by numeric id. These are one
 * large image, three small images, a name, a bottom title and an item count. The constructor does
 * every lookup, and unbind does nothing.
 */
package com.torbenia.wwdz.ui.home.card;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.RoundedImageView;

public class ShopShowViewHolderUnbinder<T extends ShopShowViewHolder> implements Unbinder {
  public ShopShowViewHolderUnbinder(T target, Finder finder, Object source) {
    target.ivItemLarge = finder.findRequiredViewAsType(source, 2131298232, "field 'ivItemLarge'", ImageView.class);
    target.tvShowName = finder.findRequiredViewAsType(source, 2131302687, "field 'tvShowName'", TextView.class);
    // The first and third small images are bound as RoundedImageView, while the second is a plain
    // ImageView. The holder's field types must match these classes, or the type check in the
    // lookup fails.
    target.ivItemSmallFirst = finder.findRequiredViewAsType(source, 2131298246, "field 'ivItemSmallFirst'", RoundedImageView.class);
    target.ivItemSmallSecond = finder.findRequiredViewAsType(source, 2131298247, "field 'ivItemSmallSecond'", ImageView.class);
    target.ivItemSmallThird = finder.findRequiredViewAsType(source, 2131298248, "field 'ivItemSmallThird'", RoundedImageView.class);
    target.tvBottomTitle = finder.findRequiredViewAsType(source, 2131301052, "field 'tvBottomTitle'", TextView.class);
    target.tvItemCount = finder.findRequiredViewAsType(source, 2131301746, "field 'tvItemCount'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
