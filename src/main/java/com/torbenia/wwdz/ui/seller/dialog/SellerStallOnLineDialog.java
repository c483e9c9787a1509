/*
 * Shows a fixed-size stall dialog filled from a StallDialogBean: title, description, an optional
 * image, a styled reply-rate line and a share button. The caller passes the bean through the
 * chained setStallDialogBean after newInstance, and initView copies its fields into the bound
 * views. setTextFont splits the rate on '#' so that its first part is drawn large in a custom
 * typeface. The share button opens a community share page for the current user and closes the
 * dialog. The close icon dismisses it, and canDismissOutSide returns false.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.seller.model.SellerStallDataBean;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

public class SellerStallOnLineDialog extends WwdzBaseTipsDialog {

    @BindView(2131301378)
    TextView tv_dialog_desc;
    @BindView(2131302333)
    TextView tv_rate;
    @BindView(2131302459)
    TextView tv_replay_desc;
    @BindView(2131302618)
    TextView tv_share;
    @BindView(2131301399)
    TextView tv_dialog_title;
    @BindView(2131298024)
    ImageView iv_dialog_content;
    @BindView(2131297880)
    ImageView iv_bg;
    @BindView(2131301375)
    ImageView tv_dialog_close;

    /**
     * This must be set before initView runs; when it is null, initView returns and the views keep
     * their layout text.
     */
    private SellerStallDataBean.StallDialogBean stallDialogBean;


    public SellerStallOnLineDialog setStallDialogBean(SellerStallDataBean.StallDialogBean stallDialogBean) {
        this.stallDialogBean = stallDialogBean;
        return this;
    }

    @Override
    public void initView() {
        // Any exception while filling the views is caught and dropped, so the dialog still shows
        // with whatever was set before the failure.
        try {
            if (stallDialogBean == null) {
                return;
            }
            tv_dialog_title.setText(stallDialogBean.getTitle());
            tv_dialog_desc.setText(stallDialogBean.getTitleDesc());
            if (ValueUtils.isNotEmptyText(stallDialogBean.getImage())) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), stallDialogBean.getImage());
                requestBuilder.clearPlaceholderAndError();
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), iv_dialog_content);
            }
            setTextFont(tv_rate, stallDialogBean.getReplyText(), stallDialogBean.getReplyRate());
            tv_replay_desc.setText(stallDialogBean.getReplyDesc());
            tv_share.setText(stallDialogBean.getButtonText());
            tv_share.setOnClickListener(view -> onShareClick(view));
        } catch (Exception e) {
        }
    }

    @OnClick(2131301375)
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_dialog_close) {
            dismiss();
        }
    }

    /**
     * Returns early when textView is null or both strings are empty. When the rate contains '#', a
     * span string is built: the optional reply text at 13dp, then each '#'-separated part, the
     * first in the getBrownRegularTypeface typeface at 28dp and the rest at 13dp. Example: reply
     * text "Reply " with rate "98#%" gives "Reply " small, "98" large and "%" small. Without '#',
     * the two strings are joined as plain text.
     */
    private void setTextFont(TextView textView, String replayText, String replayRate) {
        if (ValueUtils.isEmptyText(replayRate) && ValueUtils.isEmptyText(replayText) || textView == null) {
            return;
        }
        try {
            if (replayRate.contains("#")) {
                SpanUtils spanUtils = SpanUtils.with(textView);
                if (ValueUtils.isNotEmptyText(replayText)) {
                    // With SpanUtils, each style setter applies to the segment appended just
                    // before it.
                    spanUtils.append(replayText);
                    spanUtils.setFontSize(ViewUtil.dpToPx(13.0F));
                }
                String[] texts = replayRate.split("#");
                for (int i = 0; i < texts.length; i++) {
                    spanUtils.append(texts[i]);
                    if (i == 0) {
                        spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
                        spanUtils.setFontSize(ViewUtil.dpToPx(28.0F));
                    } else {
                        spanUtils.setFontSize(ViewUtil.dpToPx(13.0F));
                    }
                }
                // SpanUtils.with received the text view, so create() sets the finished span text
                // on it.
                spanUtils.create();
            } else {
                textView.setText(replayText + replayRate);
            }
        } catch (Exception e) {
            // On any failure, the plain joined text is shown instead.
            textView.setText(replayText + replayRate);
        }
    }

    private void onShareClick(View view) {
        // The share URL is built from the current account's user id, and the dialog closes after
        // the URL is opened.
        SchemeUtil.openUrl(getContext(), BaseUrls.getCommunityCenterShareUrl(AccountUtil.getInstance().getUserId2()));
        dismiss();
    }

    public static SellerStallOnLineDialog newInstance() {
        return new SellerStallOnLineDialog();
    }

    @Override
    protected int getDialogWidth() {
        // A fixed 275dp by 500dp size is converted to pixels for the current screen density.
        return ViewUtil.dpToPx(275.0F);
    }

    @Override
    protected int getDialogHeight() {
        return ViewUtil.dpToPx(500.0F);
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wwdz_dialog_seller_stall_online;
    }

}
