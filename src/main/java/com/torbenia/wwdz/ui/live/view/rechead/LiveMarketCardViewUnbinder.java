/*
 * Binds the twelve view fields of LiveMarketCardView to the children of its inflated layout
 * through ButterKnife's Finder, with one required lookup per field in the constructor.
 * LiveMarketCardView_ViewBinder.bind creates this binder, and setData later relies on every one of
 * these fields being non-null.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.living.LivingAnimView;

public class LiveMarketCardViewUnbinder<T extends LiveMarketCardView> implements Unbinder {
  /**
   * cardContainer is looked up as a plain ViewGroup to match the field's declared type, while the
   * other views are cast to their concrete widget classes. Any id missing from the card layout
   * throws here rather than later in setData.
   */
  public LiveMarketCardViewUnbinder(T target, Finder finder, Object source) {
    target.cardContainer = finder.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", ViewGroup.class);
    target.tvCardTitle = finder.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.tvCardSubTitle = finder.findRequiredViewAsType(source, R.id.tv_card_sub_title, "field 'tvCardSubTitle'", TextView.class);
    target.livingAnimView = finder.findRequiredViewAsType(source, R.id.living_anim_view, "field 'livingAnimView'", LivingAnimView.class);
    target.ivCardDataImage = finder.findRequiredViewAsType(source, R.id.iv_card_data_image, "field 'ivCardDataImage'", ImageView.class);
    target.tvCardDataTitle = finder.findRequiredViewAsType(source, R.id.tv_card_data_title, "field 'tvCardDataTitle'", TextView.class);
    target.llCardDataPrice = finder.findRequiredViewAsType(source, R.id.ll_card_data_price, "field 'llCardDataPrice'", LinearLayout.class);
    target.tvPriceSymbol = finder.findRequiredViewAsType(source, R.id.tv_price_symbol, "field 'tvPriceSymbol'", TextView.class);
    target.tvCardDataPrice = finder.findRequiredViewAsType(source, R.id.tv_card_data_price, "field 'tvCardDataPrice'", TextView.class);
    target.tvCardDataName = finder.findRequiredViewAsType(source, R.id.tv_card_data_name, "field 'tvCardDataName'", TextView.class);
    target.tvActionButton = finder.findRequiredViewAsType(source, R.id.tv_action_button, "field 'tvActionButton'", TextView.class);
    target.tvStart = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  /**
   * Leaves the fields set.
   */
  @Override
  public void unbind() {
  }
}
