/*
 * Shows a one-line text input at the bottom with a confirm button and the soft keyboard, and hands
 * non-empty text to an OnConfirmListener. showIfNotAdded adds the fragment only when it is neither
 * added nor already pending, and stores the text to prefill. onCreate then clears the pending
 * flag. On view creation the field is filled from the last typed content, or else from that
 * prefill. InputWatcher keeps the button's clickability and background in step with whether the
 * field is empty, and records the text in content.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.modelcommon.R;
import com.torbenia.wwdz.util.CommonUtil;

/**
 * 文字输入框
 */

public class RemakeEditDialog extends DialogFragment {

    private static final String TAG = RemakeEditDialog.class.getSimpleName();

    private Button confirmButton;
    private EditText editContent;
    /**
     * Last text typed, saved by InputWatcher. It takes precedence over defaultText when the view
     * is filled again.
     */
    private String content;
    private OnConfirmListener confirmListener;
    private InputWatcher inputWatcher;
    private String defaultText;
    /**
     * True from showIfNotAdded's commit until onCreate runs. In that gap isAdded can still be
     * false, so this flag blocks a second add.
     */
    private boolean showPending;

    public static RemakeEditDialog newInstance() {
        return new RemakeEditDialog();
    }

    /**
     * Uses content if non-empty, otherwise defaultText, then focuses the field and puts the cursor
     * at the end. For example, empty content and defaultText "abc" give "abc" with the cursor at
     * 3.
     */
    private void fillText() {
        String content = this.content;
        if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(defaultText)) {
            content = defaultText;
        }
        editContent.setText(content);
        editContent.requestFocus();
        if (!TextUtils.isEmpty(content)) {
            editContent.setSelection(content.length());
        }
    }

    public void showIfNotAdded(FragmentManager fragmentManager, String content) {
        if (!isAdded() && !showPending) {
            showPending = true;
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, TAG);
            fragmentTransaction.commitAllowingStateLoss();
            // The commit runs later on the main thread, so defaultText is already stored when
            // onViewCreated reads it.
            defaultText = content;
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style has to be in place before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.style_edit_dialog);
        super.onCreate(savedInstanceState);
        showPending = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit, null);
        // 设置Dialog的样式
        Window window = getDialog().getWindow();

        getDialog().setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
        // Dialog边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window is full width, 60 dp tall, and anchored to the bottom with no decor padding.
        lp.height = CommonUtil.dp2px(60f);
        window.setAttributes(lp);
        // Clearing these flags lets the window take focus and input.
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE then asks for the keyboard to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editContent = (EditText) view.findViewById(R.id.dialog_edit_text);
        confirmButton = (Button) view.findViewById(R.id.dialog_edit_confirm);
        // A single watcher is kept and reused when the view is created again.
        if (inputWatcher == null) {
            inputWatcher = new InputWatcher();
        }
        editContent.addTextChangedListener(inputWatcher);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing. Empty text only refocuses the field.
                if (confirmListener != null) {
                    String text = editContent.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        editContent.requestFocus();
                    } else {
                        confirmListener.onConfirm(text);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding leaves exactly one registration, since a TextView keeps duplicate
        // watchers in its list.
        editContent.removeTextChangedListener(inputWatcher);
        editContent.addTextChangedListener(inputWatcher);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Filling runs after onCreateView attached the watcher, so this setText also sets the
        // button state and content.
        fillText();
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text makes the button unclickable with a grey background; any text restores
            // its look and clickability.
            if (TextUtils.isEmpty(s)) {
                confirmButton.setClickable(false);
                confirmButton.setBackgroundResource(R.drawable.bg_f0f0f0_shape);
            } else {
                confirmButton.setBackgroundResource(R.drawable.bg_edit_input_confirm);
                confirmButton.setClickable(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            content = s.toString();
        }
    }

}
