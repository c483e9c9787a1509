/*
 * A centered, full-width dialog asks for an amount of activity stock to add. It checks that the
 * text parses as a whole number from 1 to 10000 and hands the accepted text to a listener set by
 * the caller. setCallback should be called before the user submits. ButterKnife binds the input
 * field and both click handlers when the dialog is created.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.util.ToastUtils;

/**
 * 类描述：增加活动库存
 */
public class AddActivityStockDialog extends DialogFragment {
    @BindView(R.id.et_add_activity_stock)
    EditText etAddActivityStock;


    /**
     * Receives the raw entered text. While it is null, valid input neither dismisses the dialog
     * nor reports anything.
     */
    private OnSubmitListener callback;

    public interface OnSubmitListener {
        void onSubmit(String dicountPrice);
    }

    public void setCallback(OnSubmitListener callback) {
        this.callback = callback;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493207);
        dialog.setCanceledOnTouchOutside(true);
        // Binding against the dialog ties etAddActivityStock and the click handlers to the content
        // set just above, so it has to come after setContentView.
        ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        dismiss();
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // A missing or empty field skips all checks and goes to the else branch, which asks the
        // user to fill in an amount.
        if (etAddActivityStock.getText() != null && !TextUtils.isEmpty(etAddActivityStock.getText().toString())) {
            // The exact text "0" is caught here; other zero or negative amounts are caught below.
            if ("0".equals(etAddActivityStock.getText().toString())) {
                ToastUtils.showToastText(getContext(), "添加活动库存数量不能为0");
                return;
            }
            try {
                // The text is parsed as a long. For example, "-5" stops here, "20000" stops at the
                // next check, and "abc" throws and returns without a toast.
                if (Long.parseLong(etAddActivityStock.getText().toString()) <= 0) {
                    ToastUtils.showToastText(getContext(), "添加活动库存数量不能为0");
                    return;
                }
                if (Long.parseLong(etAddActivityStock.getText().toString()) > 10000) {
                    ToastUtils.showToastText(getContext(), "添加活动库存数量不能大于10000");
                    return;
                }
            } catch (Exception e) {
                return;
            }


            // Dismisses before calling back, so the listener receives the text, such as "250",
            // after the dialog is gone.
            if (callback != null) {
                dismiss();
                callback.onSubmit(etAddActivityStock.getText().toString());
            }
        } else {
            ToastUtils.showToastText(getContext(), "请填写添加活动库存数量");
        }


    }
}
