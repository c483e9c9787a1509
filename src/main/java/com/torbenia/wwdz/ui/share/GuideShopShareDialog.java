package com.torbenia.wwdz.ui.share;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ScreenUtils2;

public class GuideShopShareDialog extends BaseDialogFragment {
    @BindView(R.id.ivShareBack)
    ImageView ivShareBack;
    @BindView(R.id.ivShareClose)
    ImageView ivShareClose;
    private ShareDismissListener dismissListener;
    private OnShareClickListener shareListener;
    private int shareType;
    private String imageUrl;

    public interface ShareDismissListener {
        void onShareDismiss();
    }

    public interface OnShareClickListener {
        void onShareClick();
    }

    private void loadBackground(String imageUrl) {
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageUrl);
        requestBuilder.clearPlaceholderAndError();
        requestBuilder.setOverrideSize(ScreenUtils2.dpToPxInt(getContext(), 300), Integer.MIN_VALUE);
        ImageLoader.load(requestBuilder.build(), this.ivShareBack);
    }

    /**
     * Values travel in the arguments Bundle so they survive fragment recreation. The two keys must
     * match the ones read in initDialog.
     */
    public static GuideShopShareDialog newInstance(int shareType, String imageUrl) {
        GuideShopShareDialog guideShopShareDialog = new GuideShopShareDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("share_type_key", shareType);
        bundle.putString("share_image_url", imageUrl);
        guideShopShareDialog.setArguments(bundle);
        return guideShopShareDialog;
    }

    @Override
    public void dismiss() {
        // Not attached to a fragment manager means nothing is shown, so the call does nothing. The
        // state-loss variant avoids an exception when dismissing after state has been saved.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomEnterDialogStyle);
        // The feature has to be requested before setContentView, or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.seller_dialog_guide_shop_share);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog is centred and spans the full width.
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        // Without arguments, shareType stays 0 and imageUrl stays null, and loadBackground is
        // still called with that null.
        if (arguments != null) {
            this.shareType = arguments.getInt("share_type_key");
            this.imageUrl = arguments.getString("share_image_url");
        }
        // share type 5 cannot be closed by the user
        if (this.shareType == 5) {
            getDialog().setCanceledOnTouchOutside(false);
            // The close image takes no space and cannot be tapped.
            this.ivShareClose.setVisibility(View.GONE);
        }
        loadBackground(this.imageUrl);
    }

    public void setDismissListener(ShareDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setShareListener(OnShareClickListener listener) {
        this.shareListener = listener;
    }

    @OnClick({R.id.ivShareClose, R.id.ivShareBack})
    public void click(View view) {
        int id = view.getId();
        // Tapping the back image (the guide picture) notifies the optional share listener and then
        // dismisses, as the share button of GuideShareDialog does. Tapping the close image notifies
        // the optional dismiss listener first and then dismisses. Any other id does nothing.
        if (id != R.id.ivShareBack) {
            if (id == R.id.ivShareClose) {
                ShareDismissListener listener = this.dismissListener;
                if (listener != null) {
                    listener.onShareDismiss();
                }
                dismiss();
                return;
            }
            return;
        }
        if (this.shareListener != null) {
            this.shareListener.onShareClick();
        }
        dismiss();
    }
}
