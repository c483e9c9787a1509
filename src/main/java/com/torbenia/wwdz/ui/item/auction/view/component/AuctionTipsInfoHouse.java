/*
 * Shows an auction house item's getStartPriceW, getMarkupRangeW and getGuaranteePriceW values, and
 * the house's getCommissionRatePercent, all taken from an AuctionDetailPageModel. init inflates
 * and binds the layout and gives the four price texts the same typeface. setData then fills the
 * texts and makes the commission row open an explanatory dialog.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;

public class AuctionTipsInfoHouse extends ConstraintLayout {
    
    @BindView(R.id.tv_start_price)
    TextView tv_start_price;
    @BindView(R.id.tv_interval_price)
    TextView tv_interval_price;
    @BindView(R.id.tv_guarantee_price)
    TextView tv_guarantee_price;
    @BindView(R.id.tv_commission_price)
    TextView tv_commission_price;
    @BindView(R.id.ll_commission_price)
    LinearLayout ll_commission_price;

    public AuctionTipsInfoHouse(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AuctionTipsInfoHouse(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Must run before setData, because the bound TextViews stay null until ButterKnife.bind.
     */
    private void init(){
        inflate(getContext(), R.layout.layout_act_tips_house, this);
        ButterKnife.bind(this);

        tv_start_price.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_interval_price.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_guarantee_price.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_commission_price.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    @SuppressLint("SetTextI18n")
    public void setData(@NonNull AuctionDetailPageModel pageModel){
        AuctionDetailModel detailModel = pageModel.getDetailModel();
        if(detailModel == null || detailModel.getItemVO() == null
                || detailModel.getActivity() == null || detailModel.getActivity().getAuctionHouse() == null){
            return;
        }
        // Only the three prices get a ¥ prefix. The commission value is shown exactly as returned,
        // so any percent sign has to come from the model.
        tv_start_price.setText("¥" + detailModel.getItemVO().getStartPriceW());
        tv_interval_price.setText("¥" + detailModel.getItemVO().getMarkupRangeW());
        tv_guarantee_price.setText("¥" + detailModel.getItemVO().getGuaranteePriceW());
        tv_commission_price.setText(detailModel.getActivity().getAuctionHouse().getCommissionRatePercent());
        // Replaced on each successful setData call, so the row only ever has one handler.
        ll_commission_price.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickFilter counts as too quick are dropped before any tracking or
                // dialog.
                if(ClickFilter.isQuickClick()){
                    return;
                }
                // The tap is reported to the tracker before the dialog opens. The dialog has a
                // close button, a fixed height and one acknowledge action, and touching outside it
                // does not dismiss it.
                TrackUtil.get().report().uploadElement(v, "页面中部-买家佣金", true);
                ((WwdzBaseDialog) WwdzNewTipsDialog.newInstance().setShowClose(true)
                        .setFixHeight(true)
                        .setTitle("买家佣金")
                        .setContent("竞买成功后，买受人须额外支付竞拍公司成交价一定比例的佣金，具体比例由竞拍公司设定。")
                        .setCommonAction("我知道了")
                        .setCanDismissOutSide(false))
                        .show(getContext());
            }
        });
    }


}
