/*
 * Centered, full-width dialog that shows an anchor's avatar and nickname from a DoPushModel passed
 * in the arguments. The follow view tells the listener to follow and then dismisses, and the close
 * view only dismisses. Each dismiss while attached notifies the listener, saves the current time
 * in seconds under the room id in preferences and closes with state loss allowed; the listener is
 * then dropped, so later calls reach nothing.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.view.CircleBorderTransformation;

public class FollowDialog extends BaseDialogFragment {

    @BindView(2131298143)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Taken from the model in bindModel and used as the preference key when the dialog is
     * dismissed.
     */
    private String roomId;
    private FollowDialog.OnFollowListener listener;
    /**
     * Caches the decoded resource on disk, skips animation and applies a
     * CircleBorderTransformation built with 2 and white.
     */
    private final RequestOptions imageOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate().transform(new CircleBorderTransformation(2, Color.WHITE));


    public static FollowDialog newInstance(DoPushModel body) {

        FollowDialog dialog = new FollowDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("object_key", body);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void bindModel(DoPushModel body) {
        roomId = body.getRoomId();
        GlideImageUtil.getInstance().loadSafe(getContext(), body.getAnchorHeadImg(), ivHead, imageOptions);
        tvName.setText(body.getAnchorNick());
    }

    /**
     * Every tap ends in dismiss, so for the follow view the listener sees onFollow and then its
     * own dismiss callback.
     */
    @OnClick({2131298022, 2131297373})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_dialog_close) {
            dismiss();
        } else if (id == R.id.view2131297373) {
            if (listener != null)
                listener.onFollow();
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // A detached call skips the listener callback, the timestamp and the dismissal, but still
        // clears the listener below.
        if (getFragmentManager() != null) {
            if (listener != null)
                listener.dismiss();
            // store the dismiss time in seconds under the room id
            PreferenceUtil.getInstance().putString(roomId, String.valueOf(System.currentTimeMillis() / 1000));
            LogConfig.logInfo("FollowDialog关注id ： " + roomId);
            super.dismissAllowingStateLoss();
        }
        // Cleared after the first dismiss, so a repeated dismiss does not notify again and the
        // fragment no longer holds the caller's listener.
        if(listener != null){
            listener = null;
        }
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493417);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle bundle) {

        // The parcelable under object_key must be a DoPushModel, since bindModel reads from it
        // directly.
        bindModel(getArguments().getParcelable("object_key"));
    }

    public void setListener(FollowDialog.OnFollowListener listener) {
        this.listener = listener;
    }

    public interface OnFollowListener {
        void onFollow();

        void dismiss();
    }
}
