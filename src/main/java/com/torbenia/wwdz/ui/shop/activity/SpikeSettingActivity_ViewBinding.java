package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.view.ReleaseGoodSelectActivityView;
import com.torbenia.wwdz.ui.goods.view.AppraisalView;
import com.torbenia.wwdz.view.GoodsNumberView;

/**
 * Binds 32 view fields of SpikeSettingActivity and wires 6 click listeners to it.
 * Created by SpikeSettingActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class SpikeSettingActivity_ViewBinding<T extends SpikeSettingActivity> implements Unbinder {
  protected T target;

  private View viewLlCorrelateVideo;

  private View viewLlTime;

  private View viewRlCommissionSet;

  private View viewSpikeGuideLayout;

  private View viewTvCommissionPrice;

  private View viewTvRelease;

  public SpikeSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.appraisalView = finder.findRequiredViewAsType(source, R.id.appraisalView, "field 'appraisalView'", AppraisalView.class);
    target.cbLimits = finder.findRequiredViewAsType(source, R.id.cb_limits, "field 'cbLimits'", CheckBox.class);
    target.edtActivePrice = finder.findRequiredViewAsType(source, R.id.edt_active_price, "field 'edtActivePrice'", EditText.class);
    target.etGoodsOrgPrice = finder.findRequiredViewAsType(source, R.id.et_goods_org_price, "field 'etGoodsOrgPrice'", EditText.class);
    target.etGoodsSpikePrice = finder.findRequiredViewAsType(source, R.id.et_goods_spike_price, "field 'etGoodsSpikePrice'", EditText.class);
    target.gnvGoodsLimits = finder.findRequiredViewAsType(source, R.id.gnv_goods_limits, "field 'gnvGoodsLimits'", GoodsNumberView.class);
    target.gnvGoodsStock = finder.findRequiredViewAsType(source, R.id.gnv_goods_stock, "field 'gnvGoodsStock'", GoodsNumberView.class);
    target.llActive = finder.findRequiredViewAsType(source, R.id.ll_active, "field 'llActive'", LinearLayout.class);
    target.llLime = finder.findRequiredViewAsType(source, R.id.ll_lime, "field 'llLime'", LinearLayout.class);
    target.rbtLimitedTimeSpike = finder.findRequiredViewAsType(source, R.id.rbt_limited_time_spike, "field 'rbtLimitedTimeSpike'", RadioButton.class);
    target.rbtPermanent = finder.findRequiredViewAsType(source, R.id.rbt_permanent, "field 'rbtPermanent'", RadioButton.class);
    target.rlActiveComminssionSet = finder.findRequiredViewAsType(source, R.id.rl_active_comminssion_set, "field 'rlActiveComminssionSet'", RelativeLayout.class);
    target.rlLimits = finder.findRequiredViewAsType(source, R.id.rl_limits, "field 'rlLimits'", RelativeLayout.class);
    target.rpType = finder.findRequiredViewAsType(source, R.id.rp_type, "field 'rpType'", RadioGroup.class);
    target.rvServices = finder.findRequiredViewAsType(source, R.id.rv_services, "field 'rvServices'", RecyclerView.class);
    target.spikeGuideLayout = finder.findRequiredView(source, R.id.spike_guide_layout, "field 'spikeGuideLayout'");
    target.tvActiveCommissionPrice = finder.findRequiredViewAsType(source, R.id.tv_active_commission_price, "field 'tvActiveCommissionPrice'", TextView.class);
    target.tvActiveCommissionPriceTitle = finder.findRequiredViewAsType(source, R.id.tv_active_commission_price_title, "field 'tvActiveCommissionPriceTitle'", TextView.class);
    target.tvActiveName = finder.findRequiredViewAsType(source, R.id.tv_active_name, "field 'tvActiveName'", TextView.class);
    target.tvActiveNameTip = finder.findRequiredViewAsType(source, R.id.tv_active_name_tip, "field 'tvActiveNameTip'", TextView.class);
    target.tvActivePrice = finder.findRequiredViewAsType(source, R.id.tv_active_price, "field 'tvActivePrice'", TextView.class);
    target.tvActivePriceTip = finder.findRequiredViewAsType(source, R.id.tv_active_price_tip, "field 'tvActivePriceTip'", TextView.class);
    target.tvActiveTime = finder.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    target.tvActiveTimeTip = finder.findRequiredViewAsType(source, R.id.tv_active_time_tip, "field 'tvActiveTimeTip'", TextView.class);
    target.tvCommissionPrice = finder.findRequiredViewAsType(source, R.id.tv_commission_price, "field 'tvCommissionPrice'", TextView.class);
    target.tvCorrelateNum = finder.findRequiredViewAsType(source, R.id.tv_correlate_num, "field 'tvCorrelateNum'", TextView.class);
    target.tvRelease = finder.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.tvServiceChargeDesc = finder.findRequiredViewAsType(source, R.id.tv_service_charge_desc, "field 'tvServiceChargeDesc'", TextView.class);
    target.vLine1 = finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine2 = finder.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.viewCorrelateVideo = finder.findRequiredView(source, R.id.view_correlate_video, "field 'viewCorrelateVideo'");
    target.selectActivityView = finder.findRequiredViewAsType(source, R.id.select_activity_view, "field 'selectActivityView'", ReleaseGoodSelectActivityView.class);
    viewLlCorrelateVideo = finder.findRequiredView(source, R.id.ll_correlate_video, "method 'click'");
    viewLlCorrelateVideo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewLlTime = finder.findRequiredView(source, R.id.ll_time, "method 'click'");
    viewLlTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewRlCommissionSet = finder.findRequiredView(source, R.id.rl_commission_set, "method 'click'");
    viewRlCommissionSet.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewSpikeGuideLayout = finder.findRequiredView(source, R.id.spike_guide_layout, "method 'click'");
    viewSpikeGuideLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvCommissionPrice = finder.findRequiredView(source, R.id.tv_commission_price, "method 'click'");
    viewTvCommissionPrice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvRelease = finder.findRequiredView(source, R.id.tv_release, "method 'click'");
    viewTvRelease.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.appraisalView = null;
    target.cbLimits = null;
    target.edtActivePrice = null;
    target.etGoodsOrgPrice = null;
    target.etGoodsSpikePrice = null;
    target.gnvGoodsLimits = null;
    target.gnvGoodsStock = null;
    target.llActive = null;
    target.llLime = null;
    target.rbtLimitedTimeSpike = null;
    target.rbtPermanent = null;
    target.rlActiveComminssionSet = null;
    target.rlLimits = null;
    target.rpType = null;
    target.rvServices = null;
    target.spikeGuideLayout = null;
    target.tvActiveCommissionPrice = null;
    target.tvActiveCommissionPriceTitle = null;
    target.tvActiveName = null;
    target.tvActiveNameTip = null;
    target.tvActivePrice = null;
    target.tvActivePriceTip = null;
    target.tvActiveTime = null;
    target.tvActiveTimeTip = null;
    target.tvCommissionPrice = null;
    target.tvCorrelateNum = null;
    target.tvRelease = null;
    target.tvServiceChargeDesc = null;
    target.vLine1 = null;
    target.vLine2 = null;
    target.viewCorrelateVideo = null;
    target.selectActivityView = null;
    viewLlCorrelateVideo.setOnClickListener(null);
    viewLlCorrelateVideo = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewRlCommissionSet.setOnClickListener(null);
    viewRlCommissionSet = null;
    viewSpikeGuideLayout.setOnClickListener(null);
    viewSpikeGuideLayout = null;
    viewTvCommissionPrice.setOnClickListener(null);
    viewTvCommissionPrice = null;
    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
    this.target = null;
  }
}
