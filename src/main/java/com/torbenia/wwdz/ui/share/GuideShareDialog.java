/*
 * Shows a centered, full-width dialog that prompts the user to share, with a title, body,
 * secondary text and a share button label. newInstance stores the four strings in the fragment
 * arguments, createDialog builds the window, and initDialog copies the strings into the
 * ButterKnife-bound text views. Tapping share notifies the optional listener and then closes the
 * dialog; tapping close only closes it. Both paths go through dismiss.
 */
package com.torbenia.wwdz.ui.share;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

public class GuideShareDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R.id.tv_guide_share)
    TextView tvGuideShare;
    @BindView(R.id.tv_guide_share_auxiliary_content)
    TextView tvGuideShareAuxiliaryContent;
    @BindView(R.id.tv_guide_share_content)
    TextView tvGuideShareContent;
    @BindView(R.id.tv_guide_share_title)
    TextView tvGuideShareTitle;
    /**
     * Optional and held only in this field, not in the arguments; when it is unset, the share
     * button just closes the dialog.
     */
    private OnShareClickListener shareListener;

    public interface OnShareClickListener {
        void onShareClick();
    }

    /**
     * Each string goes under its own key, and initDialog reads back those same four keys, so the
     * key literals in both methods must stay in step. Null values are stored as they are.
     */
    public static GuideShareDialog newInstance(String title, String content, String auxiliaryContent, String shareText) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{title, content, auxiliaryContent, shareText}, (Object) null, patchRedirect, true, 11593, new Class[]{String.class, String.class, String.class, String.class}, GuideShareDialog.class);
        if (proxy.isSupported) {
            return (GuideShareDialog) proxy.result;
        }
        GuideShareDialog guideShareDialog = new GuideShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title_key", title);
        bundle.putString("content_key", content);
        bundle.putString("auxiliary_content_key", auxiliaryContent);
        bundle.putString("share_text_key", shareText);
        guideShareDialog.setArguments(bundle);
        return guideShareDialog;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11594, new Class[0], Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.BottomEnterDialogStyle);
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_guide_share);
        // Touching outside the dialog also closes it, without notifying the share listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog is centered and spans the full width.
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void initDialog(Bundle bundle) {
        // If there are no arguments, for example when the dialog was built directly instead of
        // through newInstance, the text views keep their layout defaults.
        if (!PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 11595, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.tvGuideShareTitle.setText(arguments.getString("title_key"));
                this.tvGuideShareContent.setText(arguments.getString("content_key"));
                this.tvGuideShareAuxiliaryContent.setText(arguments.getString("auxiliary_content_key"));
                this.tvGuideShare.setText(arguments.getString("share_text_key"));
            }
        }
    }

    @OnClick({R.id.iv_guide_share_close, R.id.tv_guide_share})
    public void click(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 11596, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (view.getId()) {
                case R.id.iv_guide_share_close:
                    dismiss();
                    return;
                case R.id.tv_guide_share:
                    // The listener is called before dismiss, so it runs while the dialog is still
                    // attached.
                    if (this.shareListener != null) {
                        this.shareListener.onShareClick();
                    }
                    dismiss();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void dismiss() {
        // Does nothing when the fragment has no FragmentManager, such as when it was never shown.
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host has
        // saved its state.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11598, new Class[0], Void.TYPE).isSupported && getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * Call this after newInstance and before the user can tap share; passing null turns sharing
     * into a plain close.
     */
    public void setShareListener(OnShareClickListener onShareClickListener) {
        this.shareListener = onShareClickListener;
    }
}
