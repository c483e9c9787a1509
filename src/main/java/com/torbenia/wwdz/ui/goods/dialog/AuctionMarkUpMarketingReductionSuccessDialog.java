/*
 * Shows a share prompt that the user cannot cancel, built from an OfferAfterGetPopModel that must
 * be set before initView runs. The hint text is drawn with a 60dp span over the part between two
 * {dz} markers. The share button pulses between full and 90% size until it leaves the window. A
 * "do not remind" link appears unless the model's first flag is set. Clicks go to share, silence
 * and dismiss listeners supplied by the caller.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.animation.ValueAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.auction.model.AuctionAddPriceBean;
import com.torbenia.wwdz.ui.goods.model.OfferAfterGetPopModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;

/**
 * 弹窗: 加价成功, 分享减免弹窗
 */
public class AuctionMarkUpMarketingReductionSuccessDialog extends WwdzBaseTipsDialog {

    /**
     * Passed unchanged to the share listener; the dialog itself never reads it.
     */
    private AuctionAddPriceBean auctionAddPriceBean;
    /**
     * Source of every text; when it is null, initView stops after setCancelable, leaving layout
     * defaults and no animation.
     */
    private OfferAfterGetPopModel  offerAfterGetPopModel;
    private ShareListener onClickShareListener;
    private SilenceListener onClickSilenceListener;
    private DismissListener onDialogDismissListener;
    @BindView(2131297909)
    ImageView ivBtnShare;
    @BindView(2131302805)
    TextView tvSuccess;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(2131296838)
    ConstraintLayout clContainer;
    @BindView(2131296844)
    ConstraintLayout clDialog;
    @BindView(2131302714)
    TextView tvSilence;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private boolean isShowSilence;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_mark_up_marketing_reduction_success;
    }

    public interface ShareListener {
        void share(AuctionMarkUpMarketingReductionSuccessDialog dialog, AuctionAddPriceBean bean);
    }

    public interface SilenceListener {
        void onSilenceClick();
    }

    public interface DismissListener {
        void dismiss();
    }


    @Override
    public void initView() {
        setCancelable(false);
        if (offerAfterGetPopModel == null) {
            return;
        }
        if (!TextUtils.isEmpty(offerAfterGetPopModel.getWillInviteDiscountHintMsg())) {
            try {
                // The bounds are taken from the text before the markers are removed. The end
                // subtracts the first marker's four characters from the last marker's position.
                // For "a{dz}12{dz}b", index is 1 and end is 7 - 4 = 3, which covers "12" in
                // "a12b".
                int index = offerAfterGetPopModel.getWillInviteDiscountHintMsg().indexOf("{dz}");
                int end = offerAfterGetPopModel.getWillInviteDiscountHintMsg().lastIndexOf("{dz}") - 4;
                String willInviteDiscountHintMsg = offerAfterGetPopModel.getWillInviteDiscountHintMsg().replace("{dz}", "");

                // The true flag makes 60 a dp size rather than pixels.
                AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(60, true);

                SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(willInviteDiscountHintMsg);

                // With no marker, index is -1 and end is -5; with one marker, end falls four
                // before index. Both cases skip the span.
                if (index < end) {
                    ssb.setSpan(textSize
                            , index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tvSuccess.setText(ssb);
            } catch (Exception e) {
                tvSuccess.setText(offerAfterGetPopModel.getWillInviteDiscountHintMsg());
            }
        }
        if (!TextUtils.isEmpty(offerAfterGetPopModel.getExplainMsg())) {
            tvDesc.setText(offerAfterGetPopModel.getExplainMsg());
        }
        // A container tap dismisses the dialog and notifies the dismiss listener.
        clContainer.setOnClickListener(this::onContainerClick);

        // 缩放动画
        ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.9f);
        ivBtnShare.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                anim.cancel();
            }
        });
        // Deferred with post, so the pulse starts from the layout-param size ivBtnShare has at
        // that time.
        ivBtnShare.post(()-> startPulseAnimation(anim));

        if (!offerAfterGetPopModel.isFirstFlag()) {
            // 七日不再提醒
            tvSilence.setVisibility(View.VISIBLE);
            // A missing day text falls back to a fixed seven-day label.
            if (TextUtils.isEmpty(offerAfterGetPopModel.getNotHintDay())) {
                tvSilence.setText("7天内不再提醒");
            }else{
                tvSilence.setText(offerAfterGetPopModel.getNotHintDay());
            }
            tvSilence.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickSilenceListener != null) {
                        onClickSilenceListener.onSilenceClick();
                    }
                }
            });
        } else {
            // 无七日不再提醒
            tvSilence.setVisibility(View.GONE);
        }

        // 设置七日不再提醒控件位置: 上边距按屏幕高度比例计算
        float topMargin = Math.round(ScreenUtils2.getRealScreenHeight(getContext()) * 0.09359605911330049);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)tvSilence.getLayoutParams();
        lp.topMargin = (int) topMargin;
        // The params object was changed in place, so a layout pass must be requested for the new
        // margin to apply.
        tvSilence.requestLayout();
    }

    private void onContainerClick(View view) {
        dismiss();
        // Runs after dismiss has been called.
        if (onDialogDismissListener != null) {
            onDialogDismissListener.dismiss();
        }
    }

    /**
     * 分享按钮的脉冲动画
     */
    private void startPulseAnimation(ValueAnimator anim) {
        // Captured once, so each frame scales from this base rather than the previous frame. At a
        // factor of 0.9, 100x40 becomes 90x36.
        int startWidth = ivBtnShare.getLayoutParams().width;
        int startHeight = ivBtnShare.getLayoutParams().height;
        anim.addUpdateListener(valueAnimator -> updateShareButtonSize(startWidth, startHeight, valueAnimator));
        anim.setDuration(500);
        // REVERSE with INFINITE swings 1.0 to 0.9 and back, 500 ms each way, until the animator is
        // cancelled.
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }

    /**
     * 分享按钮的脉冲动画在setUpdateListener中调用此方法进行实际的缩放
     */
    private void updateShareButtonSize(int startWidth, int startHeight, ValueAnimator animation) {
        float scaleFactor = (float)animation.getAnimatedValue();
        // Guards frames that arrive while the view has no layout params.
        if(ivBtnShare.getLayoutParams() != null) {
            ivBtnShare.getLayoutParams().width = Math.round(startWidth * scaleFactor);
            ivBtnShare.getLayoutParams().height = Math.round(startHeight * scaleFactor);
            ivBtnShare.requestLayout();
        }
    }

    @Override
    protected int getDialogWidth() {
        // Stretches the dialog to the full available width.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public TrackDialogData makeTrackData(View view ,boolean isShow) {
        TrackDialogData data = new TrackDialogData();
        data.setTitle("C2C承接_出价抽奖_分享引导弹窗");
        data.setElement(AuctionMarketingReductionShareSuccessDialog.class.getSimpleName());
        if (offerAfterGetPopModel != null) {
            if (ValueUtils.isNotEmptyText(offerAfterGetPopModel.getWillInviteDiscountHintMsg())) {
                // Strips the {dz} markers so the tracked content matches the displayed text.
                data.setContent(offerAfterGetPopModel.getWillInviteDiscountHintMsg().replace("{dz}",""));
            }
        }
        data.bindButtonName(R.id.iv_close, "关闭")
                .bindButtonName(R.id.iv_btn_share, "分享立减")
                .bindButtonName(R.id.tv_silence, "分享立减出价成功弹窗-七日不再提醒点击")
                .toBind(view);
        return data;
    }

    @OnClick({R.id.iv_close, 2131296844})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cl_dialog) {
            if (onClickShareListener != null) {
                // Passes the stored bean, which stays null if setData was never called.
                onClickShareListener.share(this, auctionAddPriceBean);
            }
        } else if (id == R.id.iv_close) {
            if (onClickSilenceListener != null) {
                onClickSilenceListener.onSilenceClick();
            }
        }
    }


    public void setData(AuctionAddPriceBean auctionAddPriceBean) {
        this.auctionAddPriceBean = auctionAddPriceBean;
    }

    /**
     * Must be called before the dialog shows, because initView reads the model only when it runs.
     */
    public void setOfferAfterGetPopModel(OfferAfterGetPopModel offerAfterGetPopModel) {
        this.offerAfterGetPopModel = offerAfterGetPopModel;
    }


    public void setOnClickShareListener(ShareListener onClickShareListener) {
        this.onClickShareListener = onClickShareListener;
    }

    public void setOnClickSilenceListener(SilenceListener onClickSilenceListener) {
        this.onClickSilenceListener = onClickSilenceListener;
    }

    public void setOnDialogDismissListener(DismissListener listener) {
        this.onDialogDismissListener = listener;
    }

    public void setSilence(boolean showSilence) {
        isShowSilence = showSilence;
    }

}
