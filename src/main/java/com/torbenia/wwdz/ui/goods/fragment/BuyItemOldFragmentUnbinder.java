package com.torbenia.wwdz.ui.goods.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.view.DetailGuideView;
import com.torbenia.wwdz.ui.live.floatwindow.view.FloatLayout;
import com.torbenia.wwdz.view.EmptyView;

/**
 * Binds the @BindView fields and @OnClick methods of BuyItemOldFragment (ids as in its annotations);
 * unbind clears the fields and the click listeners.
 */
public class BuyItemOldFragmentUnbinder<T extends BuyItemOldFragment> implements Unbinder {
    private T target;
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;
    private View view11;
    private View view12;

    public BuyItemOldFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.detailServer = finder.findRequiredViewAsType(source, R.id.tv_detail_service, "field 'detailServer'", TextView.class);
        target.dgvDetailGuide = finder.findRequiredViewAsType(source, R.id.dgv_detail_guide, "field 'dgvDetailGuide'", DetailGuideView.class);
        target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.ervGoodsDetail = finder.findRequiredViewAsType(source, R.id.erv_goods_detail, "field 'ervGoodsDetail'", EasyRecyclerView.class);
        target.flDetailSpikeShare = finder.findRequiredViewAsType(source, R.id.fl_detail_spike_share, "field 'flDetailSpikeShare'", FrameLayout.class);
        target.flFloatWind = finder.findRequiredViewAsType(source, R.id.fl_float_wind, "field 'flFloatWind'", FloatLayout.class);
        target.imBtn = finder.findRequiredViewAsType(source, R.id.tv_im, "field 'imBtn'", TextView.class);
        target.ivCommonShare = finder.findRequiredViewAsType(source, R.id.iv_common_share, "field 'ivCommonShare'", ImageView.class);
        target.ivTitleRightImage = finder.findRequiredViewAsType(source, R.id.iv_title_right_image2, "field 'ivTitleRightImage'", ImageView.class);
        target.llDetailVip = finder.findRequiredViewAsType(source, R.id.ll_detail_vip, "field 'llDetailVip'", LinearLayout.class);
        target.llDetailVipSpike = finder.findRequiredViewAsType(source, R.id.ll_detail_vip_spike, "field 'llDetailVipSpike'", LinearLayout.class);
        target.rlGoodsDetailOrdinary = finder.findRequiredViewAsType(source, R.id.rl_goods_detail_ordinary, "field 'rlGoodsDetailOrdinary'", RelativeLayout.class);
        target.rlGoodsDetailSpike = finder.findRequiredViewAsType(source, R.id.rl_goods_detail_spike, "field 'rlGoodsDetailSpike'", RelativeLayout.class);
        target.tvDetailBuyText = finder.findRequiredViewAsType(source, R.id.tv_detail_buy_text, "field 'tvDetailBuyText'", TextView.class);
        target.tvDetailImmediatelyBuy = finder.findRequiredViewAsType(source, R.id.tv_detail_immediately_buy, "field 'tvDetailImmediatelyBuy'", TextView.class);
        target.tvDetailSellText = finder.findRequiredViewAsType(source, R.id.tv_detail_sell_text, "field 'tvDetailSellText'", TextView.class);
        target.tvDetailSpikeBuyText = finder.findRequiredViewAsType(source, R.id.tv_detail_spike_buy_text, "field 'tvDetailSpikeBuyText'", TextView.class);
        target.tvDetailSpikeEdit = finder.findRequiredViewAsType(source, R.id.tv_detail_spike_edit, "field 'tvDetailSpikeEdit'", TextView.class);
        target.tvDetailSpikePublishing = finder.findRequiredViewAsType(source, R.id.tv_detail_spike_publishing, "field 'tvDetailSpikePublishing'", TextView.class);
        target.tvDetailSpikeSellText = finder.findRequiredViewAsType(source, R.id.tv_detail_spike_sell_text, "field 'tvDetailSpikeSellText'", TextView.class);
        target.tvDetailSpikeShare = finder.findRequiredViewAsType(source, R.id.tv_detail_spike_share, "field 'tvDetailSpikeShare'", TextView.class);
        target.tvDetailUpperShelf = finder.findRequiredViewAsType(source, R.id.tv_detail_upper_shelf, "field 'tvDetailUpperShelf'", TextView.class);
        view0 = finder.findRequiredView(source, R.id.fl_detail_spike_share, "method 'onClick'");
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view1 = finder.findRequiredView(source, R.id.iv_common_share, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = finder.findRequiredView(source, R.id.iv_title_right_image2, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view3 = finder.findRequiredView(source, R.id.ll_detail_sell, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view4 = finder.findRequiredView(source, R.id.ll_detail_spike_sell, "method 'onClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view5 = finder.findRequiredView(source, R.id.ll_detail_buy, "method 'onClick'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view6 = finder.findRequiredView(source, R.id.ll_detail_spike_buy, "method 'onClick'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7 = finder.findRequiredView(source, R.id.tv_detail_immediately_buy, "method 'onClick'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view8 = finder.findRequiredView(source, R.id.tv_detail_service, "method 'onClick'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view9 = finder.findRequiredView(source, R.id.tv_detail_spike_edit, "method 'onClick'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view10 = finder.findRequiredView(source, R.id.tv_detail_spike_publishing, "method 'onClick'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view11 = finder.findRequiredView(source, R.id.tv_detail_upper_shelf, "method 'onClick'");
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view12 = finder.findRequiredView(source, R.id.tv_im, "method 'onClick'");
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.detailServer = null;
        target.dgvDetailGuide = null;
        target.emptyView = null;
        target.ervGoodsDetail = null;
        target.flDetailSpikeShare = null;
        target.flFloatWind = null;
        target.imBtn = null;
        target.ivCommonShare = null;
        target.ivTitleRightImage = null;
        target.llDetailVip = null;
        target.llDetailVipSpike = null;
        target.rlGoodsDetailOrdinary = null;
        target.rlGoodsDetailSpike = null;
        target.tvDetailBuyText = null;
        target.tvDetailImmediatelyBuy = null;
        target.tvDetailSellText = null;
        target.tvDetailSpikeBuyText = null;
        target.tvDetailSpikeEdit = null;
        target.tvDetailSpikePublishing = null;
        target.tvDetailSpikeSellText = null;
        target.tvDetailSpikeShare = null;
        target.tvDetailUpperShelf = null;
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
        view12.setOnClickListener(null);
        view12 = null;
        this.target = null;
    }
}
