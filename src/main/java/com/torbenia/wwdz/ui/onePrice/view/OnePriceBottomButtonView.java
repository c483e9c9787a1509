/*
 * Buyer-side purchase row with an optional bargain button and a buy button whose label, enabled
 * flag and colour follow the item's online state, its stock, and the seckill activity. setData
 * keeps the model and its SKU list, then calls setLeftButton for the bargain button and
 * setRightButton for the buy button. setRightButton runs second, so it can hide the bargain button
 * again. The buy button's enabled flag is a Boolean tag on actionText, which the click handler
 * reads to decide whether to open the SKU dialog. Both click handlers require login and a stored
 * model, and report tracking before acting.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.dialog.IMBargainDialog;
import com.torbenia.wwdz.dialog.ProductSkuDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.List;

public class OnePriceBottomButtonView extends LinearLayout {

    private LinearLayout bargainButton;
    private LinearLayout buyNowButton;
    private TextView titleLabel;
    private TextView subtitleLabel;
    private TextView actionText;
    /**
     * Passed to the bargain dialog when it opens; set through setTraceId.
     */
    private String traceId;

    /**
     * Taken from the item in setData; the bargain tap uses only the first entry's SKU id.
     */
    private List<ItemVOBean.SkuVOListBean> skuList;
    /**
     * Null until setData accepts a model with an item; both click handlers return at once while it
     * is null.
     */
    private AuctionDetailModel auctionDetail;

    public OnePriceBottomButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Runs from both constructors; the child lookups below depend on this inflation into the
        // row.
        inflate(getContext(), 2131494647, this);
        bargainButton = (LinearLayout) findViewById(2131299041);
        bargainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountUtil.checkLogin() || auctionDetail == null) {
                    return;
                }
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("底部-出价");
                trackViewData.setAgentTraceInfo_(auctionDetail.getAgentTraceInfo_());
                trackViewData.setElement(TrackUtil.get().getElement(bargainButton));
                TrackUtil.get().report()
                        .uploadElementClick(bargainButton, trackViewData);
                // Requires at least one SKU and uses index 0 whatever the count; an empty or null
                // list shows a toast instead.
                if (ValueUtils.isNotEmptyCollection(skuList)) {
                    IMBargainDialog.newInstance().getBargainItems(getContext(),
                            auctionDetail.getItemVO().getItemId(), skuList.get(0).getSkuId(), traceId);
                } else {
                    ToastUtil.showToastMessage("缺少SKUID");
                }
            }
        });
        buyNowButton = (LinearLayout) findViewById(2131299042);
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountUtil.checkLogin() || auctionDetail == null) {
                    return;
                }
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("底部-立即购买");
                trackViewData.setAgentTraceInfo_(auctionDetail.getAgentTraceInfo_());
                trackViewData.setElement(TrackUtil.get().getElement(buyNowButton));
                TrackUtil.get().report()
                        .uploadElementClick(buyNowButton, trackViewData);
                // The tag is always a Boolean, false from init and set by setRightButton. When it
                // is false, the tap only records tracking.
                if ((Boolean) actionText.getTag()) {
                    //立即购买按钮点击弹出sku选择弹框
                    ProductSkuDialog.newInstance().setDataAndShow(getContext(), auctionDetail.getItemVO().getItemId(), auctionDetail);
                }
            }
        });
        titleLabel = (TextView) findViewById(2131301074);
        subtitleLabel = (TextView) findViewById(2131301075);
        actionText = (TextView) findViewById(2131301076);
        titleLabel.setTypeface(ViewUtil.getDinProMediumTypeface());
        subtitleLabel.setTypeface(ViewUtil.getDinProMediumTypeface());
        actionText.setTypeface(ViewUtil.getDinProMediumTypeface());
        // The row starts disabled, so a tap before setRightButton assigns a state opens nothing.
        actionText.setTag(false);

    }

    public void setTraceId(String traceId, IMBargainDialog.OnReportOptClickListener onReportOptClick) {
        // Only the trace id is kept here; it is read later when the bargain dialog opens.
        this.traceId = traceId;

    }


    public OnePriceBottomButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置数据
     */
    public void setData(@NonNull AuctionDetailModel auctionDetailModel) {
        try {
            // A null model or item hides the whole row and keeps the earlier model. Unlike the
            // house bar, the model is stored only after this check.
            if (auctionDetailModel == null || auctionDetailModel.getItemVO() == null) {
                setVisibility(GONE);
                return;
            }
            auctionDetail = auctionDetailModel;
            // May be null; the bargain click guards it with isNotEmptyCollection.
            skuList = auctionDetailModel.getItemVO().getSkuVOList();
            setVisibility(View.VISIBLE);
            setLeftButton(auctionDetailModel);
            setRightButton(auctionDetailModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置左侧按钮
     */
    public void setLeftButton(AuctionDetailModel auctionDetailModel) {
        //左侧按钮状态赋值,支持出价显示出价按钮,不支持则隐藏
        if (auctionDetailModel.getAgreedPriceInfoVOBean() != null
                && auctionDetailModel.getAgreedPriceInfoVOBean().isSupportBargain()) {
            ViewUtils.setVisible(bargainButton, true);
            GradientDrawable bargainButtonDrawable = new GradientDrawable();
            bargainButtonDrawable.setColor(getContext().getResources().getColor(R.color.white));
            bargainButtonDrawable.setCornerRadius(ViewUtil.dpToPx(4.0F));
            bargainButtonDrawable.setStroke(ScreenUtils2.dpToPx(getContext(),0.5f), Color.parseColor("#CBCDD3"));
            bargainButton.setBackground(bargainButtonDrawable);
        } else {
            ViewUtils.setVisible(bargainButton, false);
        }
    }


    /**
     * 设置右侧按钮
     */
    public void setRightButton(AuctionDetailModel auctionDetailModel) {
        boolean isOnLine = auctionDetailModel.getItemVO().isOnline();
        int stock = auctionDetailModel.getItemVO().getStock();
        int activityState = 0;
        // Without an activity or seckill object, both values stay 0, which sends the item down the
        // plain stock branches below.
        int activityStock = 0;
        if (auctionDetailModel.getActivity() != null && auctionDetailModel.getActivity().getSeckillActivity() != null) {
            activityState = auctionDetailModel.getActivity().getSeckillActivity().getActivityState();
            activityStock = auctionDetailModel.getActivity().getSeckillActivity().getActivityStock();
        }
        //活动状态为1且库存为0时不更新按钮
        if (activityState == 1 && stock == 0) {
            return;
        }

        // Branch order matters: offline wins over every stock state, and the unavailable states
        // below all hide the bargain button, overriding setLeftButton.
        if (!isOnLine) {  //下架
            actionText.setText("已下架");
            actionText.setTag(false);
            ViewUtils.setVisible(bargainButton, false);
        } else if (stock == 0 && activityState == 0) {   //已抢光
            actionText.setText("库存不足");
            actionText.setTag(false);
            ViewUtils.setVisible(bargainButton, false);
        } else if (activityState == 1 && stock == 0) {
            actionText.setText("库存不足");
            actionText.setTag(false);
            ViewUtils.setVisible(bargainButton, false);
        } else if (activityState == 2 && stock == 0 && activityStock == 0) {    //已抢光
            actionText.setText("库存不足");
            actionText.setTag(false);
            ViewUtils.setVisible(bargainButton, false);
        } else {
            // Example: stock 3, activityState 2 and activityStock 0 match neither test below, so
            // the item falls to the plain buy label, enabled.
            if (activityState == 2 && activityStock > 0) { //秒杀
                actionText.setText("立即抢购");
                actionText.setTag(true);
            } else if (activityState == 1 && stock > 0) {//原价购买
                actionText.setText("原价购买");
                actionText.setTag(true);
            } else {   //立即购买
                actionText.setText("立即购买");
                actionText.setTag(true);
            }
        }
        GradientDrawable buyButtonDrawable = new GradientDrawable();
        buyButtonDrawable.setCornerRadius(ViewUtil.dpToPx(4.0F));
        // The colour is chosen by comparing the displayed text with the two unavailable labels;
        // those get the same red with 0x33 alpha, and the enabled labels get it opaque.
        if (ValueUtils.equalsSafe(actionText.getText(), "已下架") ||
                ValueUtils.equalsSafe(actionText.getText(), "库存不足")) {
            buyButtonDrawable.setColor(Color.parseColor("#33CF142B"));
        } else {
            buyButtonDrawable.setColor(Color.parseColor("#CF142B"));
        }
        buyNowButton.setBackground(buyButtonDrawable);
    }
}
