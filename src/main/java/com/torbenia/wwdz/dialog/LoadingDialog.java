/*
 * A progress dialog that shows one line of text. A null or empty text is replaced by the default
 * wait message. The text is held in a field and only reaches the view in onCreate, so setMessage
 * must be called before the first show. updateMessage also writes the text into a dialog that is
 * already on screen.
 */
package com.torbenia.wwdz.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.modelcommon.R;

public class LoadingDialog extends AlertDialog {
    private TextView messageView;
    private String message = "请稍后...";


    public LoadingDialog(Context context) {
        super(context, R.style.BaseLoadingDialogStyle);
    }

    public static LoadingDialog showDefault(Context context) {
        return showWithMessage(context, "请稍后...", true);
    }

    public static LoadingDialog showWithMessage(Context context, String message, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Stores the text only; the view picks it up when onCreate runs, so a call after the first
     * show changes nothing on screen.
     */
    public void setMessage(String message) {
        this.message = TextUtils.isEmpty(message) ? "请稍后..." : message;
    }


    public void updateMessage(String message) {
        this.message = TextUtils.isEmpty(message) ? "请稍后..." : message;
        try {
            // messageView stays null until onCreate has run, so before the first show only the
            // field changes.
            if (isShowing() && messageView != null) {
                messageView.setText(this.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_wwdz_common_loading);
        messageView = findViewById(R.id.tv_loading);
        messageView.setText(message);
    }
}
