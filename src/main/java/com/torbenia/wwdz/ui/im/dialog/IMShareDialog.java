/*
 * Asks the user to confirm sharing a link to one chat contact. A caller builds the dialog with
 * newInstance, which packs the recipient's avatar, name and share model into the fragment
 * arguments. initView later reads them back to fill the avatar, name and subtitle views. Back
 * presses and outside touches are ignored, so the dialog closes only through its two buttons. The
 * share button reports to the listener set by setOnShareClickListener before closing.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.im.model.IMShareModel;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.util.ClickFilter;

public class IMShareDialog extends WwdzBaseTipsDialog {

    /**
     * Argument keys written by newInstance and read back by initView.
     */
    public static final String PARAM_TO_AVATAR = "param_to_avatar";
    public static final String PARAM_TO_NAME = "param_to_name";
    public static final String PARAM_SHARE_MODEL = "param_share_model";

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    private String toAvatar;
    private String toName;
    private IMShareModel imShareModel;
    /**
     * Kept in a field, not in the arguments, so it has to be set again if the fragment is
     * recreated.
     */
    private OnShareClickListener onShareClickListener;

    /**
     * The values go through the arguments bundle so they survive fragment recreation; the model
     * travels through putSerializable.
     */
    public static IMShareDialog newInstance(String toAvatar, String toName, IMShareModel imShareModel) {
        IMShareDialog imShareDialog = new IMShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TO_AVATAR, toAvatar);
        bundle.putString(PARAM_TO_NAME, toName);
        bundle.putSerializable(PARAM_SHARE_MODEL, imShareModel);
        imShareDialog.setArguments(bundle);
        return imShareDialog;
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_share_dialog;
    }

    @Override
    public void initView() {
        // Without arguments the fields stay null, and imShareModel is dereferenced below, so the
        // dialog has to be created through newInstance.
        if (getArguments() != null) {
            toAvatar = getArguments().getString(PARAM_TO_AVATAR);
            toName = getArguments().getString(PARAM_TO_NAME);
            imShareModel = (IMShareModel) getArguments().getSerializable(PARAM_SHARE_MODEL);
        }
        GlideImageUtil.getInstance().loadPlaceholderRounded(getContext(), toAvatar, ivUserAvatar, 6);
        tvUserName.setText(toName);
        // The subtitle gets a fixed link prefix, so a model subtitle of "abc" shows as "[链接] abc".
        tvSubTitle.setText("[链接] " + imShareModel.getSubTitle());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_share})
    public void onViewClicked(View view) {
        // Repeated taps inside the click filter's window are dropped, so one share cannot fire the
        // listener twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            close();
        } else if (id == R.id.tv_share) {
            // The listener is optional; without one, the share button only closes the dialog.
            if (onShareClickListener != null) {
                onShareClickListener.onShare();
            }
            close();
        }
    }

    public IMShareDialog setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
        return this;
    }

    public interface OnShareClickListener {
        void onShare();
    }
}
