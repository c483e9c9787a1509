/*
 * Bottom sheet that shows a marketing-reduction share offer and lets the user share it to Moments
 * or WeChat, or copy a link. The caller passes the offer through setData and a share listener
 * before the sheet is shown. initView reads the model once to fill the bonus line, the title line
 * and the progress view, and wires the share row. A supported share tap goes to the caller's
 * listener and then dismisses the sheet, and onDismiss hands each dismissal on to an optional
 * external listener.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.goods.model.MarketingReductionShareModel;
import com.torbenia.wwdz.ui.goods.view.AuctionMarketingReductionProgressView;
import com.torbenia.wwdz.ui.share.model.ShareBottomModel;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;
import com.torbenia.wwdz.ui.warehouse.util.BigDecimalUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class AuctionMarketingReductionShareDialog extends WwdzBaseBottomDialog {

    @BindView(2131296468)
    AuctionMarketingReductionProgressView auctionMarketingReductionProgressView;

    @BindView(2131296904)
    ConstraintLayout clShareContent;

    @BindView(2131296903)
    ConstraintLayout clShareButton;

    @BindView(2131302654)
    TextView tvShareTitle;

    @BindView(2131302627)
    TextView tvShareBonus;

    @BindView(2131302689)
    TextView tvShowRule;

    @BindView(2131300474)
    ShareBottomView shareBottomView;

    /**
     * Offer data used by initView, makeTrackData and openActivityPage. It must be set through
     * setData before the view is built, because initView reads it only once and a later call
     * doesn't refresh the texts.
     */
    private MarketingReductionShareModel model;

    /**
     * Outer receiver for share taps. It may be null, and then a tap only dismisses the sheet.
     */
    private ShareBottomView.ShareBottomItemClickListener onShareBottomItemClickListener;
    @Nullable
    private Runnable cancelRunnable;
    /**
     * Runs after the base dismissal handling, so callers hear about a dismissal by a share tap as
     * well as by an outside tap.
     */
    @Nullable
    private DialogInterface.OnDismissListener dismissListener;

    public AuctionMarketingReductionShareDialog() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_marketing_reduction_share;
    }

    @Override
    protected boolean canDismissOutSide() {
        return true;
    }

    @Override
    public void initView() {
        ShareBottomView.ShareBottomConfig shareBottomConfig = new ShareBottomView
                .ShareBottomConfig();
        // Item width and text size are converted from dp to pixels for the current screen density.
        shareBottomConfig.setItemWidth(ScreenUtils2.dpToPxInt(getContext(), 56));
        shareBottomConfig.setItemHeight(13);
        shareBottomConfig.setIconSize(Color.parseColor(""));
        shareBottomConfig.setTextSize(ScreenUtils2.dpToPxInt(getContext(), 6));
        shareBottomView.setConfig(shareBottomConfig);

        // Three share targets are offered in this order: Moments, WeChat and copy link, each with
        // its own icon. Their numeric ids are passed to ShareBottomModel as they stand.
        List<ShareBottomModel> list = new ArrayList<>();
        list.add(new ShareBottomModel(1, false, R.drawable.ic_share_moments));
        list.add(new ShareBottomModel(2, false, R.drawable.ic_share_wechat));
        list.add(new ShareBottomModel(4, false, R.drawable.ic_share_link));
        shareBottomView.setShareDate(list);

        // The discount hint is highlighted in red and bold. The span starts where the marker first
        // occurs and ends four characters before its last occurrence, both measured on the
        // original string, and it is applied to the text with the markers removed. If the start
        // isn't before the end, the text is shown without styling.
        if (null != model && !TextUtils.isEmpty(model.getDiscountHintMsg())) {
            int startIndex = model.getDiscountHintMsg().indexOf("");
            int endIndex = model.getDiscountHintMsg().lastIndexOf("") - 4;
            String text = model.getDiscountHintMsg().replace("", "");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources()
                    .getColor(R.color.color_D6293E));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(text);
            if (startIndex < endIndex) {
                //获取要加色的字体开始结束位置
                ssb.setSpan(foregroundColorSpan, startIndex, endIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(styleSpan, startIndex, endIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvShareBonus.setText(ssb);
        }
        // Same marker handling as the bonus line, but the invite hint gets only the red colour,
        // without bold.
        if (null != model && !TextUtils.isEmpty(model.getInviteDiscountHintMsg())) {
            int startIndex = model.getInviteDiscountHintMsg().indexOf("");
            int endIndex = model.getInviteDiscountHintMsg().lastIndexOf("") - 4;
            String text = model.getInviteDiscountHintMsg().replace("", "");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources()
                    .getColor(R.color.color_D6293E));
            SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(text);
            if (startIndex < endIndex) {
                //获取要加色的字体开始结束位置
                ssb.setSpan(foregroundColorSpan, startIndex, endIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvShareTitle.setText(ssb);
        }
        // Runs only when a max discount amount is present. The amount string goes through
        // BigDecimalUtil.divideToDouble, and the double it returns is shown as text on the
        // progress view.
        if (null != model
                && !TextUtils.isEmpty(model.getMaxDiscountAmt())) {
            double maxPrice = BigDecimalUtil.divideToDouble(model
                    .getMaxDiscountAmt(), "");
            auctionMarketingReductionProgressView.setText("" + maxPrice);
        }

        tvShowRule.setOnClickListener(this::openActivityPage);

        // Each handled share callback forwards to the outer listener, if there is one, and then
        // closes the sheet. Callbacks for targets not in the list above do nothing.
        shareBottomView.setOnShareBottomItemClickListener(new ShareBottomView
                .ShareBottomItemClickListener() {
            @Override
            public void onShareWeChat() {
                if (null != onShareBottomItemClickListener) {
                    onShareBottomItemClickListener.onShareWeChat();
                }
                dismiss();
            }

            @Override
            public void onShareMoments() {
                if (null != onShareBottomItemClickListener) {
                    onShareBottomItemClickListener.onShareMoments();
                }
                dismiss();
            }

            @Override
            public void onShareWeibo() {

            }

            @Override
            public void onShareQzone() {

            }

            @Override
            public void onShareQq() {

            }

            @Override
            public void onShareMore() {

            }

            @Override
            public void onCopyLink() {
                if (null != onShareBottomItemClickListener) {
                    onShareBottomItemClickListener.onCopyLink();
                }
                dismiss();
            }

            @Override
            public void onSaveImage() {

            }
        });
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isAppear) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("");
        // With no max discount amount, the track data carries no content. Otherwise the content is
        // built from the parsed amount divided by 100, so an amount of "1250" gives 12.5.
        if (!TextUtils.isEmpty(model.getMaxDiscountAmt())) {
            trackDialogData.setContent("" + ValueUtils.parseDoubleSafe
                    (model.getMaxDiscountAmt()) / 100.0 + "");
        }
        trackDialogData.bindButtonName(R.id.tv_cancel, "").bindButtonName(R.id.tv_show_rule, "")
                .toBind(view);
        return trackDialogData;
    }


    public void setData(MarketingReductionShareModel model) {
        this.model = model;
    }


    public void setOnShareBottomItemClickListener(ShareBottomView.ShareBottomItemClickListener onShareBottomItemClickListener) {
        this.onShareBottomItemClickListener = onShareBottomItemClickListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Base handling runs first, then the optional external listener gets the same dialog
        // instance.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setDismissListener(@Nullable DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setCancelRunnable(Runnable cancelRunnable) {
        this.cancelRunnable = cancelRunnable;
    }

    private void openActivityPage(View view) {
        try {
            // An exception from a null model or a failed URL open is caught and ignored, so the
            // tap does nothing instead of crashing.
            SchemeUtil.openUrl(getContext(), model.getActivityPageUrl());
        } catch (Exception ignored) {
            // do nothing
        }
    }
}
