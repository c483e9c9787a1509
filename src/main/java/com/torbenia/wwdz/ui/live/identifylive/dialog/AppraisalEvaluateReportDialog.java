/*
 * Lets the user record the result of a live appraisal in a bottom sheet that back, search or an
 * outside tap cannot close. Choosing one of three result views sets appraisalStatus to 1, 2 or 3
 * and switches between two result layouts, and the submit button is enabled from that status and
 * the type field. Result types come from a server list fetched at start and again on demand, and
 * the picked type is written into the type field. Submitting posts the description, price, type,
 * status and the two ids, and the dialog closes only when the server answers true.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppraisalEvaluateReportDialog extends BaseDialogFragment {

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.tvAppraiseDesc)
    TextView tvAppraiseDesc;
    /**
     * Price and type are editable fields. The type text also gates submission for status 1 through
     * its TextWatcher.
     */
    @BindView(R.id.tvAppraisePrice)
    EditText tvAppraisePrice;
    @BindView(R.id.tvAppraiseType)
    EditText tvAppraiseType;
    @BindView(R.id.ivSelectType)
    ImageView ivSelectType;
    @BindView(R.id.tvSelectExplainTemplate)
    TextView tvSelectExplainTemplate;

    /**
     * Through setResultStatus, these three views set appraisalStatus to 2, 1 and 3 respectively.
     */
    @BindView(R.id.falseResultView)
    View falseResultView;
    @BindView(R.id.trueResultView)
    View trueResultView;
    @BindView(R.id.trueResultDoubt)
    View trueResultDoubt;

    /**
     * layoutTrue is shown for status 1, and layoutFalse for statuses 2 and 3.
     */
    @BindView(R.id.layoutTrue)
    View layoutTrue;
    @BindView(R.id.layoutFalse)
    View layoutFalse;

    @BindView(R.id.tvBtnReportSubmit)
    TextView tvBtnReportSubmit;
    /**
     * These defaults are replaced from the arguments in initDialog; a key missing there gives
     * null, not the empty default.
     */
    private String roomId = "";
    private String userId = "";
    private String appraisalDesc = "";

    /**
     * 0 means no result has been chosen yet and keeps submission disabled; the result views set it
     * to 1, 2 or 3.
     */
    private int appraisalStatus = 0;

    /**
     * Result types from the server, filled by fetchTypeList and handed to the type picker.
     */
    private final ArrayList<String> typeOptions = new ArrayList<String>();
    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493260);
        // The sheet sits at the bottom at full width, and neither a tap outside nor a cancel
        // closes it. The only dismiss call in this class is in submitReport.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes back and search presses so they cannot close the sheet;
                // every other key is passed on.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM; //底部对齐
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度填充全屏
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Reads the room id, the user id and the description used for status 2 from room_id_key,
        // user_id_key and appraisal_desc_key, which the caller must put into the arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("room_id_key");
            userId = bundle.getString("user_id_key");
            appraisalDesc = bundle.getString("appraisal_desc_key");
        }
        falseResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultStatus(2);
            }
        });
        trueResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultStatus(1);
            }
        });
        trueResultDoubt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultStatus(3);
            }
        });
        tvAppraisePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvAppraiseDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvAppraiseType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the type field re-evaluates the submit button. This is how picking
                // a type in showTypeDialog enables the button for status 1.
                onTypeTextChanged();
                updateSubmitState();
            }
        });
        ivSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectTypeClick();
            }
        });
        tvSelectExplainTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Prefetches the type list without any popup or error toast, so the first tap on
        // ivSelectType can open the picker right away.
        fetchTypeList(false);
    }


    /**
     * Status 1 shows layoutTrue and clears the description. Status 2 fills the description from
     * the arguments, and status 3 fills it with a fixed notice that the report is for reference
     * only and that the exact result follows the appraisal centre's certificate; both show
     * layoutFalse. Any other value only changes the field, and the button state is recomputed in
     * every case.
     */
    private void setResultStatus(int status) {
        this.appraisalStatus = status;
        switch (status) {
            case 1:
                layoutTrue.setVisibility(View.VISIBLE);
                layoutFalse.setVisibility(View.GONE);
                tvAppraiseDesc.setText("");
                break;
            case 2:
                tvAppraiseDesc.setText(appraisalDesc);
                layoutTrue.setVisibility(View.GONE);
                layoutFalse.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvAppraiseDesc.setText("因环境受限,本报告仅供参考,准确结果根据鉴定中心出具证书");
                layoutTrue.setVisibility(View.GONE);
                layoutFalse.setVisibility(View.VISIBLE);
                break;
        }
        updateSubmitState();
    }

    private void updateSubmitState() {
        // Status 0 disables the button. Status 1 also needs a non-empty type, statuses 2 and 3
        // need nothing more, and the price never matters; for example, status 1 with an empty type
        // stays disabled until the type field is edited.
        if (appraisalStatus == 0) {
            tvBtnReportSubmit.setEnabled(false);
        } else if (appraisalStatus == 1 && TextUtils.isEmpty(tvAppraiseType.getText())) {
            tvBtnReportSubmit.setEnabled(false);
        } else {
            tvBtnReportSubmit.setEnabled(true);
            // Each enabling call replaces the previous listener. The listener drops fast repeated
            // taps and checks again that a result is selected before it submits.
            tvBtnReportSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    //提交
                    if (isResultSelected()) {
                        submitReport();
                    }
                }
            });
        }
    }

    private boolean isResultSelected() {
        return appraisalStatus != 0;
    }

    private void onTypeTextChanged() {
    }

    private void onSelectTypeClick() {
        if (ClickFilter.isFastClick()) {
            return;
        }
        //弹出选择列表
        if (typeOptions != null && typeOptions.size() > 0) {
            showTypeDialog();
        } else {
            fetchTypeList(true);
        }
    }

    private void showTypeDialog() {
        AppraiseReportTypeDialog appraiseReportTypeDialog = AppraiseReportTypeDialog.newInstance(typeOptions);
        appraiseReportTypeDialog.setListener(new AppraiseReportTypeDialog.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(String type) {
                // Setting the text fires the type field's TextWatcher, which recomputes the submit
                // button.
                tvAppraiseType.setText(type);
            }
        });
        // Uses the activity's framework fragment manager, so getActivity() must be non-null.
        // commitAllowingStateLoss avoids the exception that a plain commit throws once the
        // activity state has been saved.
        FragmentTransaction bt = getActivity().getFragmentManager().beginTransaction();
        bt.add(appraiseReportTypeDialog, "ConfirmTheOrderDialog");
        bt.commitAllowingStateLoss();
    }

    private void fetchTypeList(boolean autoPopup) {
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .getLiveAppraisalResultList()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<String>>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<String>> response) {
                        // A non-null body replaces the list, and a null body keeps the old one.
                        // With autoPopup, the picker opens after any successful response even if
                        // the list is still empty, and a failure shows the server message; without
                        // autoPopup, failures are silent.
                        if (response.getData() != null) {
                            typeOptions.clear();
                            typeOptions.addAll(response.getData());
                        }
                        if (autoPopup) {
                            showTypeDialog();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<String>> response) {
                        if (autoPopup && response != null) {
                            ToastUtils.showToastText(getContext(), response.getMessage());
                        }
                    }
                });
    }

    public void submitReport() {
        // Sends the current text of the description, price and type, the status as a string and
        // the ids from the arguments. The dialog closes only when the body is true; a false or
        // null body, or a failure, leaves it open for another submit, and a failure toasts the
        // server message when present.
        Map<String, Object> params = new HashMap<>();
        params.put("appraisalDesc", tvAppraiseDesc.getText().toString());
        params.put("appraisalPrice", tvAppraisePrice.getText().toString());
        params.put("appraisalResult", tvAppraiseType.getText().toString());
        params.put("appraisalStatus", "" + appraisalStatus);
        params.put("roomId", roomId);
        params.put("userId", userId);
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .doAppraisalResult(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        if (response != null) {
                            ToastUtils.showToastText(getContext(), response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (response.getData() != null && response.getData()) {
                            ToastUtil.showToastMessage("提交鉴别结果成功");
                            dismiss();
                        }
                    }
                });
    }
}
