/*
 * Binds fourteen views of a SeckillEditFragment layout into the target's fields as soon as the
 * binder is constructed. Each lookup goes through the butterknife Finder against the given source
 * and is cast to the field's declared type. The quoted field name is what the Finder reports if a
 * required view is absent.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.uikit.widget.SwitchButton;

public class SeckillEditFragment_ViewBinder2<T extends SeckillEditFragment> implements Unbinder {
  /**
   * Every field is assigned here in the constructor, so the target's views are usable as soon as
   * this object exists. The generic bound also lets subclasses of SeckillEditFragment be bound.
   */
  public SeckillEditFragment_ViewBinder2(final T target, Finder finder, Object source) {
    target.subsidySwitch = finder.findRequiredViewAsType(source, R.id.subsidy_switch, "field 'subsidySwitch'", SwitchButton.class);
    target.subsidyPriceTipPanel = finder.findRequiredViewAsType(source, R.id.subsidy_price_tip_panel, "field 'subsidyPriceTipPanel'", RelativeLayout.class);
    target.subsidyPanel = finder.findRequiredViewAsType(source, R.id.subsidy_panel, "field 'subsidyPanel'", RelativeLayout.class);
    target.tvSubsidyTitle = finder.findRequiredViewAsType(source, R.id.tv_subsidy_title, "field 'tvSubsidyTitle'", TextView.class);
    target.vLineSubsidy = finder.findRequiredViewAsType(source, R.id.v_line_subsidy, "field 'vLineSubsidy'", View.class);
    target.tvMarketPrice = finder.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'tvMarketPrice'", EditText.class);
    target.rlServices = finder.findRequiredViewAsType(source, R.id.rlServices, "field 'rlServices'", RelativeLayout.class);
    target.vLineAuctionDeposit = finder.findRequiredViewAsType(source, R.id.v_line_auction_deposit, "field 'vLineAuctionDeposit'", View.class);
    target.vLineGoodsType = finder.findRequiredViewAsType(source, R.id.v_line_goods_type, "field 'vLineGoodsType'", View.class);
    target.viewGoodsType = finder.findRequiredViewAsType(source, R.id.view_goods_type, "field 'viewGoodsType'", View.class);
    target.tvGoodsType = finder.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsTypeKey = finder.findRequiredViewAsType(source, R.id.tv_goods_type_key, "field 'tvGoodsTypeKey'", TextView.class);
    target.viewFreightTemplate = finder.findRequiredViewAsType(source, R.id.view_freight_template, "field 'viewFreightTemplate'", View.class);
    target.tvFreightTemplateName = finder.findRequiredViewAsType(source, R.id.tv_freight_template_name, "field 'tvFreightTemplateName'", TextView.class);
  }

  /**
   * Does nothing, so the fields assigned in the constructor stay assigned after unbind.
   */
  @Override
  public void unbind() {
  }
}
