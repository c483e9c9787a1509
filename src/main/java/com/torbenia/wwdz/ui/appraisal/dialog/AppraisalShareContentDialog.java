/*
 * Offers a full-screen, bottom-aligned share dialog for sending an appraisal link to WeChat,
 * either to a friend or to moments. initViews pulls the image, link, share texts and an optional
 * heading from the arguments, falling back to default title and content text, and shows the
 * heading block only when a heading or description is given. On a share tap, onViewClick checks
 * that WeChat is installed, builds a target-specific URL from linkUrl, shares, reports the share
 * and notifies the optional listener. Every button dismisses the dialog.
 */
package com.torbenia.wwdz.ui.appraisal.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.share.ShareBaseDialog;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WxShareUtil;

public class AppraisalShareContentDialog extends ShareBaseDialog {

    @BindView(2131299359)
    LinearLayout llTitle;
    @BindView(2131302654)
    TextView tvTitle;
    @BindView(2131302632)
    TextView tvDesc;

    /**
     * Fired after either share is started, and only when WeChat is installed; when null, no
     * callback is made.
     */
    private OnShareListener listener;
    private String imageUrl;
    private String shareTitle;
    private String shareContent;
    private String linkUrl;
    private String shareDialogTitle;
    private String shareDialogDesc;

    public interface OnShareListener {
        void onShared();
    }

    @Override
    protected Dialog createDialog() {
        // Uses the bottom-enter style from the modelcommon module. The title feature has to be
        // requested before setContentView, as Android requires.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493454);

        // 点空白关闭
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            // 设置底部对齐
            p.gravity = Gravity.BOTTOM;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // With both dimensions at MATCH_PARENT the window covers the screen, so the bottom
            // gravity has effect only if the window ends up smaller.
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(p);
        }
        return dialog;
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without arguments every field stays null, including title and content, because the
        // getString defaults apply only when there is a bundle.
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString("image_url");
            linkUrl = bundle.getString("link_url");
            // The two-argument getString returns the default only when the key is missing or maps
            // to null, so an empty string passes through unchanged.
            shareTitle = bundle.getString("share_title", "“送你一个暴富的机会”");
            shareContent = bundle.getString("share_content", "我正在玩物鉴宝，一起吗？");
            shareDialogTitle = bundle.getString("share_dialog_title");
            shareDialogDesc = bundle.getString("share_dialog_desc");
        }

        //处理描述区
        if (ValueUtils.isEmptyText(shareDialogTitle) && ValueUtils.isEmptyText(shareDialogDesc)) {
            ViewUtils.setVisible(llTitle, false);
        } else {
            ViewUtils.setVisible(llTitle, true);
            if (ValueUtils.isNotEmptyText(shareDialogTitle)) {
                ViewUtils.setVisible(tvTitle, true);
                tvTitle.setText(shareDialogTitle);
            }
            if (ValueUtils.isNotEmptyText(shareDialogDesc)) {
                ViewUtils.setVisible(tvDesc, true);
                tvDesc.setText(shareDialogDesc);
            }
        }
    }

    /**
     * Both result callbacks from the base share flow are left empty, so their outcome has no
     * effect in this dialog.
     */
    @Override
    protected void onShareSuccess(ResponseData<String> responseData) {

    }

    @Override
    protected void onShareFailure(String message) {

    }

    @OnClick({2131300915, 2131300916, 2131299004})
    public void onViewClick(View view) {
        // 2131300916 shares to a WeChat friend, 2131300915 shares to moments and copies the
        // caption, and 2131299004 only dismisses. Without WeChat installed, the share ids also
        // just dismiss.
        switch (view.getId()) {
            case 2131300916:
                if (WxShareUtil.getInstance(getContext()).checkWeChatInstalled()) {
                    //分享到微信好友
                    String url = BaseUrls.getShareWxImUrl(linkUrl);
                    WxShareUtil.getInstance(getActivity()).shareImageAsync(url, shareTitle, shareContent, imageUrl,0);
                    reportShareInfo(101, linkUrl, "");
                    if (listener != null) {
                        listener.onShared();
                    }
                }
                // Uses the state-loss-tolerant dismissal, so it does not throw if the host has
                // already saved its state.
                dismissAllowingStateLoss();
                break;
            case 2131300915:
                if (WxShareUtil.getInstance(getContext()).checkWeChatInstalled()) {
                    reportShareInfo(102,linkUrl,"");
                    //分享到朋友圈
                    String url = BaseUrls.getShareYjfqUrl(linkUrl);
                    WxShareUtil.getInstance(getActivity()).shareImageAsync(url, shareTitle, shareContent, imageUrl,1);
                    //添加复制
                    copyText(shareContent+" "+linkUrl, false);
                    if (listener != null) {
                        listener.onShared();
                    }
                }
                dismissAllowingStateLoss();
                break;
            case 2131299004:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
