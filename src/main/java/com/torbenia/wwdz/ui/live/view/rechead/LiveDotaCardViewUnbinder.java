/*
 * Connects a LiveDotaCardView's eight view fields to the child views in its layout. It uses
 * ButterKnife's Finder to look up each id and cast it to the field's type. All lookups run in the
 * constructor, and the card can be used only after every one succeeds.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.view.TimeCountDownView;

public class LiveDotaCardViewUnbinder<T extends LiveDotaCardView> implements Unbinder {
  /**
   * Each findRequiredViewAsType call throws if the id is absent or the view has another type, so
   * one missing view stops the whole binding.
   */
  public LiveDotaCardViewUnbinder(T target, Finder finder, Object source) {
    target.cardContainer = finder.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", ConstraintLayout.class);
    target.tvCardTitle = finder.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.timeCountDownView = finder.findRequiredViewAsType(source, R.id.time_count_down_view, "field 'timeCountDownView'", TimeCountDownView.class);
    target.flipperItemImage = finder.findRequiredViewAsType(source, R.id.flipper_item_image, "field 'flipperItemImage'", ViewsFlipper.class);
    target.tvCardDataTitle = finder.findRequiredViewAsType(source, R.id.tv_card_data_title, "field 'tvCardDataTitle'", TextView.class);
    target.tvPriceSymbol = finder.findRequiredViewAsType(source, R.id.tv_price_symbol, "field 'tvPriceSymbol'", TextView.class);
    target.tvCardDataPrice = finder.findRequiredViewAsType(source, R.id.tv_card_data_price, "field 'tvCardDataPrice'", TextView.class);
    target.tvActionButton = finder.findRequiredViewAsType(source, R.id.tv_action_button, "field 'tvActionButton'", TextView.class);
  }

  /**
   * Does nothing, so the bound fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
