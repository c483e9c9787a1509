package com.torbenia.wwdz.ui.auction.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.view.ReleaseGoodSelectActivityView;
import com.torbenia.wwdz.ui.goods.view.AppraisalView;

/**
 * Binds 18 view fields of AuctionSettingActivity and wires 8 click listeners to it.
 * Created by AuctionSettingActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class AuctionSettingActivityUnbinder<T extends AuctionSettingActivity> implements Unbinder {
  protected T target;

  private View viewTvCommissionPrice;

  private View viewTvDateTime;

  private View viewTvEarnestMoney;

  private View viewTvRightTitle;

  private View viewTvRelease;

  private View viewFlAuctionGuide;

  private View viewTvStartTime;

  private View viewLlCorrelateVideo;

  public AuctionSettingActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.appraisalView = finder.findRequiredViewAsType(source, R.id.appraisalView, "field 'appraisalView'", AppraisalView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRelease = finder.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.tvDateTime = finder.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvEarnestMoney = finder.findRequiredViewAsType(source, R.id.tv_earnest_money, "field 'tvEarnestMoney'", TextView.class);
    target.llShowActivity = finder.findRequiredViewAsType(source, R.id.ll_show_activity, "field 'llShowActivity'", LinearLayout.class);
    target.tvActivityName = finder.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvCommissionPrice = finder.findRequiredViewAsType(source, R.id.tv_commission_price, "field 'tvCommissionPrice'", TextView.class);
    target.tvCommissionPriceText = finder.findRequiredViewAsType(source, R.id.tv_commission_price_text, "field 'tvCommissionPriceText'", TextView.class);
    target.rvServices = finder.findRequiredViewAsType(source, R.id.rv_services, "field 'rvServices'", RecyclerView.class);
    target.selectActivityView = finder.findRequiredViewAsType(source, R.id.select_activity_view, "field 'selectActivityView'", ReleaseGoodSelectActivityView.class);
    target.etStartingPrice = finder.findRequiredViewAsType(source, R.id.et_starting_price, "field 'etStartingPrice'", EditText.class);
    target.etIncreaseRange = finder.findRequiredViewAsType(source, R.id.et_increase_range, "field 'etIncreaseRange'", EditText.class);
    target.etReferencePrice = finder.findRequiredViewAsType(source, R.id.et_reference_price, "field 'etReferencePrice'", EditText.class);
    target.viewCorrelateVideo = finder.findRequiredView(source, R.id.view_correlate_video, "field 'viewCorrelateVideo'");
    target.tvCorrelateNum = finder.findRequiredViewAsType(source, R.id.tv_correlate_num, "field 'tvCorrelateNum'", TextView.class);
    target.flAuctionGuide = finder.findRequiredViewAsType(source, R.id.fl_auction_guide, "field 'flAuctionGuide'", FrameLayout.class);
    viewTvCommissionPrice = finder.findRequiredView(source, R.id.tv_commission_price, "method 'click'");
    viewTvCommissionPrice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvDateTime = finder.findRequiredView(source, R.id.tv_date_time, "method 'click'");
    viewTvDateTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvEarnestMoney = finder.findRequiredView(source, R.id.tv_earnest_money, "method 'click'");
    viewTvEarnestMoney.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvRightTitle = finder.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewTvRightTitle.setOnClickListener(new DebouncingOnClickListener() {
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
    viewFlAuctionGuide = finder.findRequiredView(source, R.id.fl_auction_guide, "method 'click'");
    viewFlAuctionGuide.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvStartTime = finder.findRequiredView(source, R.id.tv_start_time, "method 'click'");
    viewTvStartTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewLlCorrelateVideo = finder.findRequiredView(source, R.id.ll_correlate_video, "method 'click'");
    viewLlCorrelateVideo.setOnClickListener(new DebouncingOnClickListener() {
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
    target.ivBack = null;
    target.tvRelease = null;
    target.tvDateTime = null;
    target.tvEarnestMoney = null;
    target.llShowActivity = null;
    target.tvActivityName = null;
    target.tvStartTime = null;
    target.tvCommissionPrice = null;
    target.tvCommissionPriceText = null;
    target.rvServices = null;
    target.selectActivityView = null;
    target.etStartingPrice = null;
    target.etIncreaseRange = null;
    target.etReferencePrice = null;
    target.viewCorrelateVideo = null;
    target.tvCorrelateNum = null;
    target.flAuctionGuide = null;
    viewTvCommissionPrice.setOnClickListener(null);
    viewTvCommissionPrice = null;
    viewTvDateTime.setOnClickListener(null);
    viewTvDateTime = null;
    viewTvEarnestMoney.setOnClickListener(null);
    viewTvEarnestMoney = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
    viewFlAuctionGuide.setOnClickListener(null);
    viewFlAuctionGuide = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewLlCorrelateVideo.setOnClickListener(null);
    viewLlCorrelateVideo = null;
    this.target = null;
  }
}
