/*
 * Looks up every view of the income detail screen in source, stores each one into the matching
 * field of the activity, and sends clicks from seven views to the activity's onClick. All lookups
 * run first, because three of the click targets are read back from activity fields assigned just
 * before. The other four click targets have no activity field and are held only by this binder.
 * unbind needs those seven references, so it depends on the constructor having finished.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.EmptyView;

/**
 * The target's view fields are assigned directly, so they must be visible from this package; the
 * type bound lets the binder serve the activity or any subclass of it.
 */
public class NewIncomeItemDetailBinder<T extends NewIncomeItemDetailActivity> implements Unbinder {
  /**
   * Each field here holds a view that gets a click listener, kept only so unbind can reach it
   * again after construction.
   */
  private View firstActionView;
  private View secondActionView;
  private View tvStatus;
  private View mTvTime;
  private View tvChannelFeeTip;
  private View serviceChargeActionView;
  private View tvLookUpRedPacket;

  /**
   * Each findRequiredViewAsType call finds the id in source and casts the view to the given class.
   * The quoted string names the field in the exception ButterKnife throws when the view is absent
   * or of another type, so a layout lacking any of these ids fails here at binding rather than
   * later.
   */
  public NewIncomeItemDetailBinder(T target, Finder finder, Object source) {
    target.emptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'emptyView'", EmptyView.class);
    target.llContent = finder.findRequiredViewAsType(source, 2131299084, "field 'llContent'", LinearLayout.class);
    target.tvIncomePrice = finder.findRequiredViewAsType(source, 2131301691, "field 'tvIncomePrice'", TextView.class);
    target.ivPayTip = finder.findRequiredViewAsType(source, 2131298421, "field 'ivPayTip'", ImageView.class);
    target.tvIncomeText = finder.findRequiredViewAsType(source, 2131301695, "field 'tvIncomeText'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, 2131302758, "field 'tvStatus'", TextView.class);
    target.rlGoodName = finder.findRequiredViewAsType(source, 2131299988, "field 'rlGoodName'", RelativeLayout.class);
    target.tvGoodName = finder.findRequiredViewAsType(source, 2131301563, "field 'tvGoodName'", TextView.class);
    target.rlDealMoney = finder.findRequiredViewAsType(source, 2131299969, "field 'rlDealMoney'", RelativeLayout.class);
    target.tvDealMoney = finder.findRequiredViewAsType(source, 2131301322, "field 'tvDealMoney'", TextView.class);
    target.mIvCombinationPay = finder.findRequiredViewAsType(source, 2131298009, "field 'mIvCombinationPay'", ImageView.class);
    target.mCombinationPayInfoRecyclerview = finder.findRequiredViewAsType(source, 2131300249, "field 'mCombinationPayInfoRecyclerview'", RecyclerView.class);
    // tvChannelFeeTip is both stored on the activity and, further down, made clickable from this
    // same field.
    target.tvChannelFeeTip = finder.findRequiredViewAsType(source, 2131301130, "field 'tvChannelFeeTip'", TextView.class);
    target.rlChannelFeeDetailView = finder.findRequiredViewAsType(source, 2131299950, "field 'rlChannelFeeDetailView'", RelativeLayout.class);
    target.tvChannelFeeDetail = finder.findRequiredViewAsType(source, 2131301129, "field 'tvChannelFeeDetail'", TextView.class);
    target.ivChannelFeeArrow = finder.findRequiredViewAsType(source, 2131297934, "field 'ivChannelFeeArrow'", ImageView.class);
    target.rvChannelFeeDetail = finder.findRequiredViewAsType(source, 2131300243, "field 'rvChannelFeeDetail'", RecyclerView.class);
    target.rlServiceChargeView = finder.findRequiredViewAsType(source, 2131300137, "field 'rlServiceChargeView'", RelativeLayout.class);
    target.tvServiceChargeDetail = finder.findRequiredViewAsType(source, 2131302595, "field 'tvServiceChargeDetail'", TextView.class);
    target.ivServiceChargeArrow = finder.findRequiredViewAsType(source, 2131298545, "field 'ivServiceChargeArrow'", ImageView.class);
    target.rlDealType = finder.findRequiredViewAsType(source, 2131299972, "field 'rlDealType'", RelativeLayout.class);
    target.tvDealTypeValue = finder.findRequiredViewAsType(source, 2131301331, "field 'tvDealTypeValue'", TextView.class);
    // Rows such as rlDealNumber are requested as plain View, so the layout may use any view class
    // for them without breaking the cast.
    target.rlDealNumber = finder.findRequiredViewAsType(source, 2131299970, "field 'rlDealNumber'", View.class);
    target.tvDealNumberValue = finder.findRequiredViewAsType(source, 2131301325, "field 'tvDealNumberValue'", TextView.class);
    target.rlDealSerialNumber = finder.findRequiredViewAsType(source, 2131299971, "field 'rlDealSerialNumber'", View.class);
    target.tvDealSerialNumberValue = finder.findRequiredViewAsType(source, 2131301327, "field 'tvDealSerialNumberValue'", TextView.class);
    target.tvDealTimeValue = finder.findRequiredViewAsType(source, 2131301329, "field 'tvDealTimeValue'", TextView.class);
    target.rlPayMethod = finder.findRequiredViewAsType(source, 2131300100, "field 'rlPayMethod'", View.class);
    target.tvPayMethod = finder.findRequiredViewAsType(source, 2131302210, "field 'tvPayMethod'", TextView.class);
    target.tvPayMethodValue = finder.findRequiredViewAsType(source, 2131302211, "field 'tvPayMethodValue'", TextView.class);
    target.rlRestCommission = finder.findRequiredViewAsType(source, 2131300124, "field 'rlRestCommission'", View.class);
    target.tvRestCommission = finder.findRequiredViewAsType(source, 2131302469, "field 'tvRestCommission'", TextView.class);
    target.tvRestCommissionValue = finder.findRequiredViewAsType(source, 2131302470, "field 'tvRestCommissionValue'", TextView.class);
    target.rlServiceChargeDetail = finder.findRequiredViewAsType(source, 2131300138, "field 'rlServiceChargeDetail'", RelativeLayout.class);
    target.llServiceChargeDetail = finder.findRequiredViewAsType(source, 2131299349, "field 'llServiceChargeDetail'", LinearLayout.class);
    target.rvServiceChargeDetail = finder.findRequiredViewAsType(source, 2131300333, "field 'rvServiceChargeDetail'", RecyclerView.class);
    // tvLookUpRedPacket is assigned here and later read back for its click listener, so this
    // lookup must stay ahead of that wiring.
    target.rlRedPacketView = finder.findRequiredViewAsType(source, 2131300120, "field 'rlRedPacketView'", View.class);
    target.tvLookUpRedPacket = finder.findRequiredViewAsType(source, 2131301970, "field 'tvLookUpRedPacket'", TextView.class);
    target.rlMark = finder.findRequiredViewAsType(source, 2131300071, "field 'rlMark'", View.class);
    target.etMark = finder.findRequiredViewAsType(source, 2131297250, "field 'etMark'", EditText.class);
    // No activity field stores this view, so it is found with the untyped findRequiredView and
    // held only by the binder; the message carries the raw id because there is no field name to
    // report.
    firstActionView = finder.findRequiredView(source, 2131301235, "field '2131301235' and method 'click'");
    // DebouncingOnClickListener ignores further clicks until the current one's re-enable is
    // posted, so a fast double tap reaches onClick once. Every listener in this binder forwards to
    // the same onClick, which has to tell the views apart by the view it receives.
    firstActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    secondActionView = finder.findRequiredView(source, 2131301236, "field '2131301236' and method 'click'");
    secondActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Reuses the view already assigned to target.tvStatus instead of a second lookup; it would be
    // null if that assignment were moved below this line.
    tvStatus = target.tvStatus;
    tvStatus.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    mTvTime = finder.findRequiredView(source, 2131301323, "field '2131301323' and method 'click'");
    mTvTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Same read-back as tvStatus: depends on target.tvChannelFeeTip having been filled by the
    // lookups above.
    tvChannelFeeTip = target.tvChannelFeeTip;
    tvChannelFeeTip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Like the first two action views, this one lives only in the binder.
    serviceChargeActionView = finder.findRequiredView(source, 2131302596, "field '2131302596' and method 'click'");
    serviceChargeActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    tvLookUpRedPacket = target.tvLookUpRedPacket;
    tvLookUpRedPacket.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Detaches all seven listeners so the views stop pointing at the activity through them, then
   * drops the binder's own references. The view fields on the target keep their values. Since the
   * fields are null afterwards, a second call would throw, so it runs once per binding.
   */
  @Override
  public void unbind() {
    firstActionView.setOnClickListener(null);
    firstActionView = null;
    secondActionView.setOnClickListener(null);
    secondActionView = null;
    tvStatus.setOnClickListener(null);
    tvStatus = null;
    mTvTime.setOnClickListener(null);
    mTvTime = null;
    tvChannelFeeTip.setOnClickListener(null);
    tvChannelFeeTip = null;
    serviceChargeActionView.setOnClickListener(null);
    serviceChargeActionView = null;
    tvLookUpRedPacket.setOnClickListener(null);
    tvLookUpRedPacket = null;
  }
}
