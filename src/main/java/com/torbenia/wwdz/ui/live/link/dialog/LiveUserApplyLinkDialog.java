/*
 * Shows the user's queue position and lets them pick a link type. Both buttons first ask for
 * camera, storage and microphone permissions. Only when all are granted does it open the reason
 * dialog with the chosen type and room id, then close itself. If any permission is denied, a toast
 * is shown and this dialog stays open.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtils;

import java.util.List;

/**
 * @Description: 申请连麦
 */
public class LiveUserApplyLinkDialog extends WwdzBaseBottomDialog {
    private static final String EXTRA_WAIT_NUM = "extra_wait_num";
    @BindView(R.id.tv_line_num)
    TextView mTvLineNum;
    private String mRoomId;
    private int mWaitNum;

    public static LiveUserApplyLinkDialog newInstance(String roomId, int waitNum) {
        LiveUserApplyLinkDialog dialog = new LiveUserApplyLinkDialog();
        Bundle bundle = new Bundle();
        // The room id key is a literal that must match the one read in `initView`.
        bundle.putString("extra_room_id", roomId);
        bundle.putInt(EXTRA_WAIT_NUM, waitNum);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_apply_link;
    }

    /**
     * `linkType` is passed unchanged to the reason dialog, which titles 1 as video and any other
     * value as voice.
     */
    private void showApplyReasonDialog(final int linkType) {
        PermissionUtil.requestPermissions(getContext(), new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO},
                new PermissionCallback() {
                    @Override
                    public void onResult(boolean isAllGranted, List<PermissionResult> permissionResultList) {
                        if (isAllGranted) {
                            LiveUserApplyLinkReasonDialog reasonDialog = LiveUserApplyLinkReasonDialog.newInstance(linkType, mRoomId);
                            // The reason dialog is shown before this one closes.
                            reasonDialog.show(getContext());
                            close();
                        } else {
                            ToastUtils.showToastText(getContext(), "请授予权限");
                        }
                    }
                });
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            mRoomId = getArguments().getString("extra_room_id");
            // Defaults to 0 when absent, which displays as "前面排队 0 人".
            mWaitNum = getArguments().getInt(EXTRA_WAIT_NUM);
        }
        mTvLineNum.setTypeface(ViewUtil.getBrownRegularTypeface());
        SpanUtils spanUtils = new SpanUtils();
        // SpanUtils styles the last appended span, so only the count is dark and bold; for
        // example, 3 gives "前面排队 3 人".
        spanUtils.append("前面排队 ");
        spanUtils.append(String.valueOf(mWaitNum));
        spanUtils.setForegroundColor(Color.parseColor("#373C43"));
        spanUtils.setBold();
        spanUtils.append(" 人");
        mTvLineNum.setText(spanUtils.create());
    }

    @OnClick({R.id.tv_apply_link, R.id.tv_cancel_line})
    void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_apply_link) {
            // Rapid repeat taps are dropped before any permission request starts.
            if (ClickFilter.isFastClick()) {
                return;
            }
            showApplyReasonDialog(1);
        } else if (i == R.id.tv_cancel_line) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            // This button also opens the reason flow, passing link type 2.
            showApplyReasonDialog(2);
        }
    }
}
