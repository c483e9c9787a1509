/*
 * Draws a horizontal chain of appraisal stages, plus an optional tip label, for a seller's order.
 * The constructor inflates the layout into this frame and binds the four child views. setStages
 * rebuilds the step row from a stage list and styles each step by its status, while setStepTips
 * shows or hides the label with its icon. hideStepsIfEmpty hides the row when the last setStages
 * left it with no children.
 */
package com.torbenia.wwdz.ui.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.view.ShopOrderDetailStepView;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

/**
 * 卖家平台鉴定阶段进度
 */
public class SellerPlatformIdentifyProgressView extends FrameLayout {


    /**
     * 标签文字
     */
    @BindView(R.id.layout_lineChains)
    LinearLayout llStepTips;
    @BindView(R.id.iv_tip)
    ImageView ivStepImage;
    @BindView(R.id.tv_tip)
    TextView tvStepName;
    @BindView(R.id.layout_step)
    LinearLayout layoutStep;


    public SellerPlatformIdentifyProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellerPlatformIdentifyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because ButterKnife.bind looks up the bound ids among the
        // children just attached.
        inflate(getContext(), R.layout.seller_layout_platform_identify_progress, this);
        ButterKnife.bind(this);
    }


    /**
     * 如果没有数据则隐藏chains line
     */
    public void hideStepsIfEmpty(){
        // This only hides the row; setStages shows it again when it receives stages.
        int stageCount = layoutStep.getChildCount();
        if (stageCount <= 0){
            layoutStep.setVisibility(GONE);
        }
    }

    /**
     * 绑定阶段
     */
    public void setStages(List<ShopOrderModel.OrderAppraisalStageVO> orderAppraisalStageVOList,String stageName) {
        // Old steps are removed even for a null list, so null or empty input leaves the row empty
        // with its visibility unchanged.
        layoutStep.removeAllViews();
        if (null == orderAppraisalStageVOList){
            return;
        }
        if (!orderAppraisalStageVOList.isEmpty()) {
            layoutStep.setVisibility(VISIBLE);
        }
        //-----初始化平台鉴定链
        for (int i = 0; i < orderAppraisalStageVOList.size(); i++) {
            // Children go in as step, line, step, and so on, so three stages give five children: a
            // connector follows every step but the last.
            ShopOrderDetailStepView shopOrderDetailStepView = new ShopOrderDetailStepView(getContext());
            shopOrderDetailStepView.stepText.setText(orderAppraisalStageVOList.get(i).getStageName());
            layoutStep.addView(shopOrderDetailStepView);
            View lineView = null;
            if (orderAppraisalStageVOList.size() - 1 != i){
                lineView = new View(getContext());
                // The connector is a 2dp white bar that takes an equal share of spare width
                // (weight 1), sits 7dp down, and reaches 8dp under each neighbouring step through
                // negative side margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ScreenUtils2.dpToPx(getContext(), 2f));
                layoutParams.weight = 1;
                layoutParams.topMargin = ScreenUtils2.dpToPx(getContext(), 7f);
                layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(), -8f);
                layoutParams.rightMargin = ScreenUtils2.dpToPx(getContext(), -8f);
                lineView.setBackgroundColor(Color.WHITE);
                layoutStep.addView(lineView,  layoutParams);
            }
            //鉴定完成
            if (orderAppraisalStageVOList.get(i).getStageStatus() == 2 && ValueUtils.isNotEmptyText(stageName)){
                shopOrderDetailStepView.stepIcon.setImageResource(R.drawable.order_ic_appraiser_checked);
                shopOrderDetailStepView.stepText.setAlpha(1.0f);
                if (null != lineView){
                    lineView.setAlpha(1.0f);
                }
            }else if(orderAppraisalStageVOList.get(i).getStageStatus() == 1 && ValueUtils.isNotEmptyText(stageName) ){//当前阶段
                shopOrderDetailStepView.stepIcon.setImageResource(R.drawable.order_ic_appraiser_current);
                shopOrderDetailStepView.stepText.setAlpha(0.6f);
                if (null != lineView){
                    lineView.setAlpha(0.2f);
                }
            }else{//表示未鉴定
                shopOrderDetailStepView.stepIcon.setImageResource(R.drawable.order_ic_appraiser_default);
                shopOrderDetailStepView.stepText.setAlpha(0.6f);
                if (null != lineView) {
                    lineView.setAlpha(0.2f);
                }
            }
        }

    }

    /**
     * 设置进度条标签参数
     *
     * @param stepName
     * @param image
     */
    public void setStepTips(String stepName, String image) {
        // An empty stepName hides the whole tip layout and ignores image.
        if (!TextUtils.isEmpty(stepName)) {
            llStepTips.setVisibility(VISIBLE);
            tvStepName.setText(stepName);
            if (!TextUtils.isEmpty(image)) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), image);
                // original image size
                requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                // No placeholder or error drawable is set, so nothing local is shown while the
                // image loads or if it fails.
                requestBuilder.clearPlaceholderAndError();
                ImageLoader.load(requestBuilder.build(), ivStepImage);
            } else {
                // Without an image URL the icon falls back to a fixed drawable resource.
                ivStepImage.setImageResource(2131624563);
            }
        } else {
            llStepTips.setVisibility(GONE);
        }
    }
}
