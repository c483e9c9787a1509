package com.torbenia.wwdz.ui.goods.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.view.DetailGuideView;
import com.torbenia.wwdz.ui.live.floatwindow.view.FloatLayout;
import com.torbenia.wwdz.view.EmptyView;

/**
 * Binds 23 view fields of GoodsDetailActivity and wires 13 click listeners to it.
 * Created by GoodsDetailActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class GoodsDetailUnbinder<T extends GoodsDetailActivity> implements Unbinder {
  protected T target;

  private View viewTvIm;

  private View viewFlDetailSpikeShare;

  private View viewLlDetailBuy;

  private View viewLlDetailSpikeBuy;

  private View viewLlDetailSell;

  private View viewLlDetailSpikeSell;

  private View viewIvTitleRightImage2;

  private View viewIvCommonShare;

  private View viewTvDetailUpperShelf;

  private View viewTvDetailSpikePublishing;

  private View viewTvDetailSpikeEdit;

  private View viewTvDetailImmediatelyBuy;

  private View viewTvDetailService;

  public GoodsDetailUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvDetailBuyText = finder.findRequiredViewAsType(source, R.id.tv_detail_buy_text, "field 'tvDetailBuyText'", TextView.class);
    target.tvDetailSellText = finder.findRequiredViewAsType(source, R.id.tv_detail_sell_text, "field 'tvDetailSellText'", TextView.class);
    target.dgvDetailGuide = finder.findRequiredViewAsType(source, R.id.dgv_detail_guide, "field 'dgvDetailGuide'", DetailGuideView.class);
    target.detailServer = finder.findRequiredViewAsType(source, R.id.detail_server, "field 'detailServer'", TextView.class);
    target.imBtn = finder.findRequiredViewAsType(source, R.id.im_btn, "field 'imBtn'", TextView.class);
    target.ivTitleRightMore = finder.findRequiredViewAsType(source, R.id.iv_title_right_more, "field 'ivTitleRightMore'", ImageView.class);
    target.ivTitleRightImage = finder.findRequiredViewAsType(source, R.id.iv_title_right_image, "field 'ivTitleRightImage'", ImageView.class);
    target.flFloatWind = finder.findRequiredViewAsType(source, R.id.fl_float_wind, "field 'flFloatWind'", FloatLayout.class);
    target.tvDetailUpperShelf = finder.findRequiredViewAsType(source, R.id.tv_detail_upper_shelf, "field 'tvDetailUpperShelf'", TextView.class);
    target.tvDetailImmediatelyBuy = finder.findRequiredViewAsType(source, R.id.tv_detail_immediately_buy, "field 'tvDetailImmediatelyBuy'", TextView.class);
    target.llDetailVip = finder.findRequiredViewAsType(source, R.id.ll_detail_vip, "field 'llDetailVip'", LinearLayout.class);
    target.ivCommonShare = finder.findRequiredViewAsType(source, R.id.iv_common_share, "field 'ivCommonShare'", ImageView.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.ervGoodsDetail = finder.findRequiredViewAsType(source, R.id.erv_goods_detail, "field 'ervGoodsDetail'", EasyRecyclerView.class);
    target.rlGoodsDetailOrdinary = finder.findRequiredViewAsType(source, R.id.rl_goods_detail_ordinary, "field 'rlGoodsDetailOrdinary'", RelativeLayout.class);
    target.rlGoodsDetailSpike = finder.findRequiredViewAsType(source, R.id.rl_goods_detail_spike, "field 'rlGoodsDetailSpike'", RelativeLayout.class);
    target.tvDetailSpikeBuyText = finder.findRequiredViewAsType(source, R.id.tv_detail_spike_buy_text, "field 'tvDetailSpikeBuyText'", TextView.class);
    target.tvDetailSpikeSellText = finder.findRequiredViewAsType(source, R.id.tv_detail_spike_sell_text, "field 'tvDetailSpikeSellText'", TextView.class);
    target.tvDetailSpikePublishing = finder.findRequiredViewAsType(source, R.id.tv_detail_spike_publishing, "field 'tvDetailSpikePublishing'", TextView.class);
    target.tvDetailSpikeEdit = finder.findRequiredViewAsType(source, R.id.tv_detail_spike_edit, "field 'tvDetailSpikeEdit'", TextView.class);
    target.tvDetailSpikeShare = finder.findRequiredViewAsType(source, R.id.tv_detail_spike_share, "field 'tvDetailSpikeShare'", TextView.class);
    target.flDetailSpikeShare = finder.findRequiredViewAsType(source, R.id.fl_detail_spike_share, "field 'flDetailSpikeShare'", FrameLayout.class);
    target.llDetailVipSpike = finder.findRequiredViewAsType(source, R.id.ll_detail_vip_spike, "field 'llDetailVipSpike'", LinearLayout.class);
    viewTvIm = finder.findRequiredView(source, R.id.tv_im, "method 'onClick'");
    viewTvIm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewFlDetailSpikeShare = finder.findRequiredView(source, R.id.fl_detail_spike_share, "method 'onClick'");
    viewFlDetailSpikeShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlDetailBuy = finder.findRequiredView(source, R.id.ll_detail_buy, "method 'onClick'");
    viewLlDetailBuy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlDetailSpikeBuy = finder.findRequiredView(source, R.id.ll_detail_spike_buy, "method 'onClick'");
    viewLlDetailSpikeBuy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlDetailSell = finder.findRequiredView(source, R.id.ll_detail_sell, "method 'onClick'");
    viewLlDetailSell.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlDetailSpikeSell = finder.findRequiredView(source, R.id.ll_detail_spike_sell, "method 'onClick'");
    viewLlDetailSpikeSell.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewIvTitleRightImage2 = finder.findRequiredView(source, R.id.iv_title_right_image2, "method 'onClick'");
    viewIvTitleRightImage2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewIvCommonShare = finder.findRequiredView(source, R.id.iv_common_share, "method 'onClick'");
    viewIvCommonShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvDetailUpperShelf = finder.findRequiredView(source, R.id.tv_detail_upper_shelf, "method 'onClick'");
    viewTvDetailUpperShelf.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvDetailSpikePublishing = finder.findRequiredView(source, R.id.tv_detail_spike_publishing, "method 'onClick'");
    viewTvDetailSpikePublishing.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvDetailSpikeEdit = finder.findRequiredView(source, R.id.tv_detail_spike_edit, "method 'onClick'");
    viewTvDetailSpikeEdit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvDetailImmediatelyBuy = finder.findRequiredView(source, R.id.tv_detail_immediately_buy, "method 'onClick'");
    viewTvDetailImmediatelyBuy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvDetailService = finder.findRequiredView(source, R.id.tv_detail_service, "method 'onClick'");
    viewTvDetailService.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvDetailBuyText = null;
    target.tvDetailSellText = null;
    target.dgvDetailGuide = null;
    target.detailServer = null;
    target.imBtn = null;
    target.ivTitleRightMore = null;
    target.ivTitleRightImage = null;
    target.flFloatWind = null;
    target.tvDetailUpperShelf = null;
    target.tvDetailImmediatelyBuy = null;
    target.llDetailVip = null;
    target.ivCommonShare = null;
    target.emptyView = null;
    target.ervGoodsDetail = null;
    target.rlGoodsDetailOrdinary = null;
    target.rlGoodsDetailSpike = null;
    target.tvDetailSpikeBuyText = null;
    target.tvDetailSpikeSellText = null;
    target.tvDetailSpikePublishing = null;
    target.tvDetailSpikeEdit = null;
    target.tvDetailSpikeShare = null;
    target.flDetailSpikeShare = null;
    target.llDetailVipSpike = null;
    viewTvIm.setOnClickListener(null);
    viewTvIm = null;
    viewFlDetailSpikeShare.setOnClickListener(null);
    viewFlDetailSpikeShare = null;
    viewLlDetailBuy.setOnClickListener(null);
    viewLlDetailBuy = null;
    viewLlDetailSpikeBuy.setOnClickListener(null);
    viewLlDetailSpikeBuy = null;
    viewLlDetailSell.setOnClickListener(null);
    viewLlDetailSell = null;
    viewLlDetailSpikeSell.setOnClickListener(null);
    viewLlDetailSpikeSell = null;
    viewIvTitleRightImage2.setOnClickListener(null);
    viewIvTitleRightImage2 = null;
    viewIvCommonShare.setOnClickListener(null);
    viewIvCommonShare = null;
    viewTvDetailUpperShelf.setOnClickListener(null);
    viewTvDetailUpperShelf = null;
    viewTvDetailSpikePublishing.setOnClickListener(null);
    viewTvDetailSpikePublishing = null;
    viewTvDetailSpikeEdit.setOnClickListener(null);
    viewTvDetailSpikeEdit = null;
    viewTvDetailImmediatelyBuy.setOnClickListener(null);
    viewTvDetailImmediatelyBuy = null;
    viewTvDetailService.setOnClickListener(null);
    viewTvDetailService = null;
    this.target = null;
  }
}
