package com.torbenia.wwdz.ui.vipSelected;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.view.component.FakeBoldTextView;

/**
 * Binds 14 view fields of VIPSelectedOfferNewDialogView.
 * Created by VIPSelectedOfferNewDialogView_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class VIPSelectedOfferNewDialogViewBinder<T extends VIPSelectedOfferNewDialogView> implements Unbinder {
  protected T target;

  public VIPSelectedOfferNewDialogViewBinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.view_container = finder.findRequiredViewAsType(source, R.id.view_container, "field 'view_container'", ConstraintLayout.class);
    target.iv_goods_image = finder.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'iv_goods_image'", ImageView.class);
    target.iv_offer_icon = finder.findRequiredViewAsType(source, R.id.iv_offer_icon, "field 'iv_offer_icon'", ImageView.class);
    target.tv_offer_title = finder.findRequiredViewAsType(source, R.id.tv_offer_title, "field 'tv_offer_title'", FakeBoldTextView.class);
    target.tv_offer_desc = finder.findRequiredViewAsType(source, R.id.tv_offer_desc, "field 'tv_offer_desc'", TextView.class);
    target.tv_offer_price_label = finder.findRequiredViewAsType(source, R.id.tv_offer_price_label, "field 'tv_offer_price_label'", TextView.class);
    target.tv_offer_price = finder.findRequiredViewAsType(source, R.id.tv_offer_price, "field 'tv_offer_price'", TextView.class);
    target.tv_appraisal_price_babel = finder.findRequiredViewAsType(source, R.id.tv_appraisal_price_babel, "field 'tv_appraisal_price_babel'", TextView.class);
    target.tv_appraisal_price = finder.findRequiredViewAsType(source, R.id.tv_appraisal_price, "field 'tv_appraisal_price'", TextView.class);
    target.ll_mine_price_count = finder.findRequiredViewAsType(source, R.id.ll_mine_price_count, "field 'll_mine_price_count'", LinearLayout.class);
    target.tv_mine_price_count = finder.findRequiredViewAsType(source, R.id.tv_mine_price_count, "field 'tv_mine_price_count'", TextView.class);
    target.ll_total_price_count = finder.findRequiredViewAsType(source, R.id.ll_total_price_count, "field 'll_total_price_count'", LinearLayout.class);
    target.tv_total_price_count = finder.findRequiredViewAsType(source, R.id.tv_total_price_count, "field 'tv_total_price_count'", TextView.class);
    target.btn_to_pay = finder.findRequiredViewAsType(source, R.id.btn_to_pay, "field 'btn_to_pay'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.view_container = null;
    target.iv_goods_image = null;
    target.iv_offer_icon = null;
    target.tv_offer_title = null;
    target.tv_offer_desc = null;
    target.tv_offer_price_label = null;
    target.tv_offer_price = null;
    target.tv_appraisal_price_babel = null;
    target.tv_appraisal_price = null;
    target.ll_mine_price_count = null;
    target.tv_mine_price_count = null;
    target.ll_total_price_count = null;
    target.tv_total_price_count = null;
    target.btn_to_pay = null;
    this.target = null;
  }
}
