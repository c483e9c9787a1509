/*
 * Looks up the image, title and price views of a LiveItemInfoView by id in the source and assigns
 * them to its fields. The Finder fails if a view is absent or has another type; unbind does
 * nothing.
 */
package com.torbenia.wwdz.ui.home.view.live;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

public class LiveItemInfoViewUnbinder<T extends LiveItemInfoView> implements Unbinder {
  public LiveItemInfoViewUnbinder(T target, Finder finder, Object source) {
    target.iv_item_image = finder.findRequiredViewAsType(source, R.id.iv_item_image, "field 'iv_item_image'", ImageView.class);
    target.tv_item_title = finder.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tv_item_title'", CustomFontSizeTextView.class);
    target.tv_item_price = finder.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tv_item_price'", CustomFontSizeTextView.class);
  }

  @Override
  public void unbind() {
  }
}
