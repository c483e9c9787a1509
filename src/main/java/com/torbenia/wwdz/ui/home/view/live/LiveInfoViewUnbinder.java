/*
 * Sets the logo, name and address fields of a LiveInfoView from views found by id in the source,
 * each checked against its field type. unbind leaves the fields unchanged.
 */
package com.torbenia.wwdz.ui.home.view.live;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveInfoViewUnbinder<T extends LiveInfoView> implements Unbinder {
  public LiveInfoViewUnbinder(T target, Finder finder, Object source) {
    // The quoted text names the field in the error reported when a lookup fails.
    target.ivLiveShopLogo = finder.findRequiredViewAsType(source, R.id.iv_live_shop_logo, "field 'ivLiveShopLogo'", ImageView.class);
    target.tvLiveShopName = finder.findRequiredViewAsType(source, R.id.tv_live_shop_name, "field 'tvLiveShopName'", TextView.class);
    target.tvLiveShopAddress = finder.findRequiredViewAsType(source, R.id.tv_live_shop_address, "field 'tvLiveShopAddress'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
