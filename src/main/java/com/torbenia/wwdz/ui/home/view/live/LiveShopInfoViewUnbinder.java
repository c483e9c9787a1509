/*
 * Binds a LiveShopInfoView's shop logo, shop name and location fields by finding each view by id
 * in the given source; the name is a font-size-aware text view.
 */
package com.torbenia.wwdz.ui.home.view.live;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

public class LiveShopInfoViewUnbinder<T extends LiveShopInfoView> implements Unbinder {
  /**
   * A view that is absent or of another type makes the finder throw during construction.
   */
  public LiveShopInfoViewUnbinder(T target, Finder finder, Object source) {
    target.iv_live_shop_logo = finder.findRequiredViewAsType(source, 2131298312, "field 'iv_live_shop_logo'", ImageView.class);
    target.tv_live_shop_name = finder.findRequiredViewAsType(source, 2131301914, "field 'tv_live_shop_name'", CustomFontSizeTextView.class);
    target.tv_location = finder.findRequiredViewAsType(source, 2131301955, "field 'tv_location'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
