/*
 * Full-width tip dialog shown after a share, with the invite discount already earned, the discount
 * still to earn, and a pulsing share button. Before showing it, callers set the share fields
 * through setData, the text model through setOfferAPricePopShareAfterPopModel, and the listeners.
 * initView fills the texts and starts the animation. The share and close taps record which button
 * was used in dismissState, dismiss the dialog and notify their listener, and onDismiss reports
 * that state to the cancel listener.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.goods.model.OfferAPricePopShareAfterPopModel;
import com.torbenia.wwdz.util.ScreenUtils2;

public class AuctionMarketingReductionShareSuccessDialog extends WwdzBaseTipsDialog {

    @BindView(2131302630)
    TextView tvShareContent;

    @BindView(2131298575)
    View ivShareButton;

    @BindView(2131302634)
    TextView tvIncomePrice;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(2131298565)
    ImageView ivShare;

    @BindView(2131301460)
    TextView tvExplain;

    private String incomePrice = "";

    private String maxDiscountAmt;

    private String itemId;

    private String shareUrl;

    private String shareTitle;

    private String shareContent;

    private String shareImageUrl;

    private String imgUrl;

    /**
     * How the dialog was closed: -1 when no button recorded a state, 2 for the close button, 3 for
     * the share button. onDismiss reads it.
     */
    private int dismissState = -1;

    @Override
    protected int getDialogWidth() {
        // The real screen width makes the dialog span the whole screen.
        return ScreenUtils2.getRealScreenWidth(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_marketing_reduction_share_success;
    }

    @Override
    public void initView() {
        // Back presses and outside taps don't close the dialog, which leaves the close and share
        // buttons as the ways out inside it.
        setCancelable(false);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is set before dismiss() so onDismiss can report that sharing closed
                // the dialog. The share listener then receives the URL, title, content and image
                // URL given to setData.
                dismissState = 3;
                dismiss();
                if (null != onShareListener) {
                    onShareListener.onShare(shareUrl, shareTitle, shareContent, shareImageUrl);
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks a close-button dismissal before dismiss() for the same reason, then
                // notifies the close listener.
                dismissState = 2;
                dismiss();
                if (null != onCloseListener) {
                    onCloseListener.onClose();
                }
            }
        });
        // Without a text model none of the three texts is changed, and each keeps its layout
        // default.
        if (offerAPricePopShareAfterPopModel != null) {
            if (!TextUtils.isEmpty(offerAPricePopShareAfterPopModel.getHasInviteDiscountHintMsg())) {
                tvIncomePrice.setVisibility(View.VISIBLE);
                tvIncomePrice.setText(offerAPricePopShareAfterPopModel.getHasInviteDiscountHintMsg());
            } else {
                tvIncomePrice.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(offerAPricePopShareAfterPopModel.getWillInviteDiscountHintMsg())) {
                // If the first marker or the position four before the last marker is -1, the raw
                // message is shown. If the two positions are equal, the marker-free text is shown
                // uncoloured. Otherwise the marker-free text gets a red span between them, applied
                // only when the start comes first.
                int startIndex = offerAPricePopShareAfterPopModel.getWillInviteDiscountHintMsg().indexOf("");
                int endIndex = offerAPricePopShareAfterPopModel.getWillInviteDiscountHintMsg().lastIndexOf("") - 4;
                if (-1 != startIndex && -1 != endIndex) {
                    if (startIndex == endIndex) {
                        String text = offerAPricePopShareAfterPopModel.getWillInviteDiscountHintMsg()
                                .replace("", "");
                        tvShareContent.setText(text);
                    } else {
                        String text = offerAPricePopShareAfterPopModel.getWillInviteDiscountHintMsg()
                                .replace("", "");
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources()
                                .getColor(R.color.color_D6293E_13));
                        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(text);
                        if (startIndex < endIndex) {
                            //获取要加色的字体开始结束位置
                            ssb.setSpan(foregroundColorSpan, startIndex, endIndex,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tvShareContent.setVisibility(View.VISIBLE);
                        tvShareContent.setText(ssb);
                    }
                } else {
                    tvShareContent.setText(offerAPricePopShareAfterPopModel.getWillInviteDiscountHintMsg());
                }
            } else {
                // Only the empty-hint case hides this text, and only the coloured branch
                // explicitly makes it visible.
                tvShareContent.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(offerAPricePopShareAfterPopModel.getExplainMsg())) {
                tvExplain.setVisibility(View.VISIBLE);
                tvExplain.setText(offerAPricePopShareAfterPopModel.getExplainMsg());
            } else {
                tvExplain.setVisibility(View.GONE);
            }
        }
        // Pulses the share button between full and 90% size: the animator runs from 1.0 to 0.9
        // over 500 ms and reverses endlessly. The start is posted to the view, so its layout width
        // and height are read on a later main-thread pass, after initView returns. Each frame
        // scales those base sizes, so a 200 by 80 button shrinks to 180 by 72 at its smallest.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.f, 0.9f);
        ivShareButton.post(() -> {
            final int width = ivShareButton.getLayoutParams().width;
            final int height = ivShareButton.getLayoutParams().height;
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    // A frame is skipped if the view no longer has layout params.
                    if (null != ivShareButton.getLayoutParams()) {
                        ivShareButton.getLayoutParams().width = Math.round(width * value);
                        ivShareButton.getLayoutParams().height = Math.round(height * value);
                        ivShareButton.requestLayout();
                    }
                }
            });
            scaleAnimator.setDuration(500);
            scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnimator.start();
        });
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isAppear) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("");
        // The image URL is the imgUrl argument given to setData.
        trackDialogData.setImageUrl(imgUrl);
        trackDialogData.bindButtonName(R.id.iv_share, "").toBind(view);
        return trackDialogData;
    }

    public void setData(String itemId, String shareUrl, String shareTitle, String shareContent, String shareImageUrl, String imgUrl) {
        this.itemId = itemId;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImageUrl = shareImageUrl;
        this.imgUrl = imgUrl;
    }


    public void setIncomePrice(String incomePrice) {
        this.incomePrice = incomePrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxDiscountAmt = maxPrice;
    }

    private OnShareListener onShareListener;

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    private OnCloseListener onCloseListener;

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public interface OnShareListener {
        void onShare(String url, String title, String content, String shareImageUrl);
    }

    public interface OnCloseListener {
        void onClose();
    }


    @Nullable
    private Runnable cancelRunnable;
    private CancelListener onCancelListener;

    public void setCancelRunnable(CancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public interface CancelListener {
        void onCancel(int type);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (cancelRunnable != null) {
            cancelRunnable.run();
        }
        // The listener receives the recorded state, so it can tell share (3), close (2) and other
        // dismissals (-1) apart. The state goes back to -1 only when such a listener is set.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dismissState);
            dismissState = -1;
        }
    }

    private OfferAPricePopShareAfterPopModel offerAPricePopShareAfterPopModel;

    public void setOfferAPricePopShareAfterPopModel(OfferAPricePopShareAfterPopModel offerAPricePopShareAfterPopModel) {
        this.offerAPricePopShareAfterPopModel = offerAPricePopShareAfterPopModel;
    }
}
