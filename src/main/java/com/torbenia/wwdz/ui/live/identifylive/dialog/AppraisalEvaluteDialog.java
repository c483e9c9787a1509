/*
 * Shows a bottom sheet where the user rates an appraisal with stars and optional labels, then
 * posts the rating. newInstance or createFromRecord store the appraisal, room and user IDs in the
 * arguments. initDialog reads them back, wires up the star bar, label layout and buttons, and
 * requests the label list. The submit button's enabled state follows whether any star is chosen.
 * When doEvaluate returns true, the dialog notifies the OnEvaluateSuccessListener and dismisses
 * itself.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.identifylive.model.IdentifyRecord;
import com.torbenia.wwdz.ui.live.identifylive.view.StarEvaluteBar;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.EvaluteLabelFlowLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppraisalEvaluteDialog extends BaseDialogFragment {
    /**
     * Set through setListener and may stay null; in that case a successful submit only shows the
     * toast and dismisses.
     */
    private OnEvaluateSuccessListener listener;
    /**
     * The three IDs below are filled by readArguments from the argument Bundle and sent unchanged
     * in every submit request.
     */
    private String roomId;
    private String userId;
    private String appraisalId;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.starEvaluteBar)
    StarEvaluteBar starEvaluteBar;
    @BindView(R.id.labelFlowLayout)
    EvaluteLabelFlowLayout labelFlowLayout;
    @BindView(R.id.evaluateTv)
    TextView evaluateTv;
    /**
     * Holds the labels last loaded from getPraiseList. It is cleared before each refill, so a
     * repeated load replaces the labels instead of appending to them.
     */
    private final List<String> labelList = new ArrayList<>();

    /**
     * A selected count of zero means no star has been picked; any other value allows submitting.
     */
    private boolean hasStarSelected() {
        return starEvaluteBar.getSelectedStarNum() != 0;
    }

    public interface OnEvaluateSuccessListener {
        void onEvaluateSuccess();
    }

    /**
     * Builds the request from the current UI state and the stored IDs. Both guards return
     * silently, so a rapid second tap, or a tap with no star selected, sends nothing.
     */
    private void submitEvaluation() {
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (!hasStarSelected()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("evaluateLevel", starEvaluteBar.getSelectedStarNum());
        // Sends whatever labels are currently selected in the flow layout; labels are optional,
        // unlike the star level.
        map.put("evaluateDescList", labelFlowLayout.getSelectLabels());
        map.put("roomId", roomId);
        map.put("userId", userId);
        map.put("appraisalId", appraisalId);
        WwdzNet.getInstance()
                .createService(LiveAppraisalService.class)
                .doEvaluate(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        // A failure with no response body shows nothing to the user.
                        if (response != null) {
                            ToastUtils.showToastText(AppraisalEvaluteDialog.this.getContext(), response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // A null data flag is ignored, and false also leaves the dialog open with
                        // no message; only true counts as success.
                        if (response.getData() == null) {
                            return;
                        }
                        if (response.getData()) {
                            ToastUtil.showToastMessage("评价成功");
                            // 通知外部评价成功
                            if (listener != null) {
                                listener.onEvaluateSuccess();
                            }
                            // 关闭弹窗
                            dismiss();
                        }

                    }
                });
    }

    /**
     * These keys must match the ones written in newInstance. getArguments is dereferenced
     * directly, so the dialog expects to be created through newInstance or createFromRecord.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        roomId = arguments.getString("room_id_key");
        userId = arguments.getString("user_id_key");
        appraisalId = arguments.getString("appraise_id");
    }

    private void loadEvaluateLabels() {
        WwdzNet.getInstance()
                .createService(LiveAppraisalService.class)
                .getPraiseList()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<String>>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<String>> response) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<String>> response) {
                        // The response can arrive after the screen has gone, so the views are only
                        // updated while the host activity exists and is not destroyed.
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        if (response.getData() == null) {
                            return;
                        }
                        labelList.clear();
                        labelList.addAll(response.getData());
                        labelFlowLayout.setLabels(labelList);
                    }
                });
    }

    /**
     * Maps record fields onto newInstance by position, so the anchor's user ID becomes the userId
     * sent with the evaluation.
     */
    public static AppraisalEvaluteDialog createFromRecord(IdentifyRecord identifyRecord) {
        return AppraisalEvaluteDialog.newInstance(identifyRecord.getAppraisalId(),
                identifyRecord.getRoomId(), identifyRecord.getAnchorUserId());
    }

    public static AppraisalEvaluteDialog newInstance(String appraisalId, String roomId, String userId) {
        AppraisalEvaluteDialog appraisalEvaluteDialog = new AppraisalEvaluteDialog();
        Bundle bundle = new Bundle();
        bundle.putString("appraise_id", appraisalId);
        bundle.putString("room_id_key", roomId);
        bundle.putString("user_id_key", userId);
        appraisalEvaluteDialog.setArguments(bundle);
        return appraisalEvaluteDialog;
    }

    @Override
    protected Dialog createDialog() {
        // Full-width dialog pinned to the bottom of the window; touches outside it do not cancel
        // it.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_appraisal_evalute);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Arguments are read first so the IDs are in place before any submit click can reach
        // submitEvaluation.
        readArguments();
        starEvaluteBar.setListener(new StarEvaluteBar.OnStarSelectedListener() {
            @Override
            public void onSelected(int starNum) {
                // Both listeners re-check the star count on every change, so the button's enabled
                // state tracks whether a star is chosen. Label changes alone cannot enable it.
                evaluateTv.setEnabled(hasStarSelected());
            }
        });
        labelFlowLayout.setListener(new EvaluteLabelFlowLayout.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                evaluateTv.setEnabled(hasStarSelected());
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        loadEvaluateLabels();
        evaluateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluation();
            }
        });
    }

    public void setListener(OnEvaluateSuccessListener listener) {
        this.listener = listener;
    }
}
