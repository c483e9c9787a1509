/*
 * Shows a bottom sheet listing the strings passed to newInstance as tappable rows, plus a cancel
 * button. initDialog reads the list back from the arguments, adds one inflated row per entry and
 * then caps the list container's height at 270dp. Tapping a row reports its string to the
 * OnTypeSelectedListener and dismisses the dialog.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AppraiseReportTypeDialog extends BaseDialogFragment {
    @BindView(R.id.totalTypeLayout)
    LinearLayout totalTypeLayout;
    @BindView(R.id.totalTypeWrap)
    View totalTypeWrap;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    private OnTypeSelectedListener listener;
    /**
     * Null when no list was stored in the arguments; populateTypes then adds no rows.
     */
    private List<String> typeList;

    /**
     * Only a fixed height above 270dp is lowered; for example, 300dp becomes 270dp. MATCH_PARENT
     * and WRAP_CONTENT are negative constants, so they are never changed.
     */
    private void adjustListHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) totalTypeWrap.getLayoutParams();
        if (params.height > CommonUtil.dp2px(270)) {
            params.height = CommonUtil.dp2px(270);
            totalTypeWrap.setLayoutParams(params);
        }
    }

    private void populateTypes() {
        if (typeList == null) {
            return;
        }
        for (int i = 0; i < typeList.size(); i++) {
            // Inflated with attachToRoot false and added explicitly below, so each row gets its
            // own click listener and divider setting.
            LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_check_type, totalTypeLayout, false);
            TextView tvName = view.findViewById(R.id.tv_check_type);
            View divider = view.findViewById(R.id.vm_divider);
            tvName.setText(typeList.get(i));
            // The last row hides its divider so the list does not end with a separator line.
            if (i == typeList.size() - 1) {
                divider.setVisibility(View.GONE);
            }
            totalTypeLayout.addView(view);
            // Copies the loop index into a final local so the click handler reports the row it was
            // created for.
            final int b = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing and the dialog stays open.
                    if (listener != null) {
                        listener.onTypeSelected(typeList.get(b));
                        dismiss();
                    }
                }
            });
        }
    }


    public interface OnTypeSelectedListener {
        void onTypeSelected(String typeString);
    }

    public static AppraiseReportTypeDialog newInstance(ArrayList<String> arrayList) {
        AppraiseReportTypeDialog appraiseReportTypeDialog = new AppraiseReportTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("KEY_TOTAL_TYPE", arrayList);
        appraiseReportTypeDialog.setArguments(bundle);
        return appraiseReportTypeDialog;
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_appraise_report_type);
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
        Bundle bundle = getArguments();
        typeList = bundle.getStringArrayList("KEY_TOTAL_TYPE");
        populateTypes();
        adjustListHeight();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }
}
