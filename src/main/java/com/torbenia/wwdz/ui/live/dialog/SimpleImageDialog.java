/*
 * Dialog that shows one remote image, by default at screen width, with a close button. Tapping the
 * image closes the dialog and opens the card detail page through WebH5Activity. The image URL
 * comes from the newInstance arguments. A width set through setWidth before the views are
 * initialised replaces the default. showDialog attaches the dialog through the activity's platform
 * fragment manager.
 */
package com.torbenia.wwdz.ui.live.dialog;

import com.torbenia.wwdz.R;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.glide.GlideImageUtil;

public class SimpleImageDialog extends BaseDialogFragment {
    /**
     * Fixed target for image taps, built from the mall base URL.
     */
    private final String cardDetailUrl = BaseUrls.mallBaseUrl + "/card/detail";
    private String imageUrl;
    /**
     * Image width in px from the resource config; 0 keeps the default width.
     */
    private int imageWidth;
    /**
     * Cleared by onDismiss right after it is called, so it fires at most once.
     */
    private SimpleImageDialog.DismissCallback dismissCallback;
    @BindView(R.id.iv)
    public ImageView iv;
    @BindView(R.id.iv_ad_close)
    public ImageView ivAdClose;

    public SimpleImageDialog() {
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onImageClick(View v) {
        dismiss();
        WebH5Activity.toWebH5Token(cardDetailUrl);
    }

    public void onTimeChanged(int secondsLeft) {
    }

    /**
     * Both values go into the arguments bundle and are read back after creation or recreation.
     */
    public static SimpleImageDialog newInstance(String imageUrl, String jumpUrl) {
        SimpleImageDialog dialog = new SimpleImageDialog();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        args.putString("jumpUrl", jumpUrl);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), 2131886331);
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131494001);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        this.imageUrl = this.getArguments().getString("imageUrl");
        ConstraintLayout.LayoutParams paramsiv = (ConstraintLayout.LayoutParams) this.iv.getLayoutParams();
        paramsiv.width = ViewUtil.getScreenWidth();
        if (imageWidth > 0) {
            paramsiv.width = imageWidth;
        }
        if (!TextUtils.isEmpty(this.imageUrl)) {
            GlideImageUtil.getInstance().loadSimple(this.iv.getContext(), this.imageUrl, this.iv);
        }

        this.ivAdClose.setVisibility(View.VISIBLE);
        this.ivAdClose.setOnClickListener((v) -> {
            this.onCloseClick(v);
        });
        this.iv.setOnClickListener((v) -> {
            this.onImageClick(v);
        });
    }

    /**
     * Must be called before initDialog runs to have any effect, since the width is applied only
     * there.
     */
    public void setWidth(int width) {
        this.imageWidth = width;
    }

    /**
     * Does nothing for a null or destroyed activity. commitAllowingStateLoss lets the dialog be
     * added even after the activity has saved its state.
     */
    public void showDialog(Activity activity) {
        if (activity != null) {
            if (!activity.isDestroyed()) {
                if (activity.getFragmentManager() != null) {
                    FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                    transaction.add(this, "SimpleDialog");
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissCallback != null) {
            this.dismissCallback.dismiss();
            this.dismissCallback = null;
        }

    }

    public interface DismissCallback {
        void dismiss();
    }
}
