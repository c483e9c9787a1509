/*
 * Shows a centered, full-width dialog whose edit box is prefilled with the text passed to
 * newInstance, and tells a registered ConfirmListener when the confirm button is pressed.
 * newInstance stores the text in the fragment arguments. createDialog builds the window and
 * initDialog fills the ButterKnife-bound views from those arguments. click routes the two buttons,
 * and both end in dismiss, which runs only while the fragment has a manager.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.util.TextLimitWatcher;

public class AddExplainTemplateDlalog extends BaseDialogFragment {

    /**
     * onConfirm carries no arguments; it only signals that the confirm button was pressed.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener listener;
    @BindView(R.id.etAddExplainTemplate)
    EditText etAddExplainTemplate;
    @BindView(R.id.tvAddExplainTemplate)
    TextView tvAddExplainTemplate;

    /**
     * The text is stored under "content_key". initDialog reads it back and needs it to be
     * non-null, because its length is used to place the cursor.
     */
    public static AddExplainTemplateDlalog newInstance(String content) {
        AddExplainTemplateDlalog addExplainTemplateDlalog = new AddExplainTemplateDlalog();
        Bundle bundle = new Bundle();
        bundle.putString("content_key", content);
        addExplainTemplateDlalog.setArguments(bundle);
        return addExplainTemplateDlalog;
    }

    @OnClick({R.id.tvDialogCancel, R.id.tvDialogDetermine})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.tvDialogCancel) {
            dismiss();
        } else if (id == R.id.tvDialogDetermine) {
            // The listener is optional; when none is set, confirm just closes the dialog.
            ConfirmListener confirmListener = this.listener;
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // If the fragment has no manager, for example because it is not attached yet, dismiss does
        // nothing instead of calling the base implementation.
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_explain_template);
        // Outside touches are ignored here and the back key is swallowed below, so only the cancel
        // and confirm buttons can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // 拦截返回键，防止误关闭
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> i == KeyEvent.KEYCODE_BACK);
        Window window = dialog.getWindow();
        // The window resizes when the keyboard opens instead of being covered by it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Every edit goes through TextLimitWatcher, which is given the counter view
        // tvAddExplainTemplate and the values 0 and 100.
        etAddExplainTemplate.addTextChangedListener(new TextLimitWatcher(getActivity(), tvAddExplainTemplate, 0, 100));
        Bundle arguments = getArguments();
        if (arguments != null) {
            String content = arguments.getString("content_key");
            etAddExplainTemplate.setText(content);
            // This moves the cursor to the end of the prefilled text. A null content would fail
            // here, so newInstance must be given a non-null string.
            etAddExplainTemplate.setSelection(content.length());
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
