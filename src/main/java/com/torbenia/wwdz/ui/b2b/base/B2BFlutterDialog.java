/*
 * Base dialog that ties a subclass's setup and teardown to show and dismiss, and can put a
 * separate loading dialog on top of itself. Subclasses fill in initView, which runs after the
 * window is shown, and destroyView, which runs before it is dismissed.
 */
package com.torbenia.wwdz.ui.b2b.base;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.youth.banner.util.LogUtils;
import com.torbenia.wwdz.dialog.LoadingDialog;

public abstract class B2BFlutterDialog extends Dialog {

    private static final String TAG = "WwdzBaseFlutterDialog";
    private LoadingDialog loadingDialog;

    public B2BFlutterDialog(@NonNull Context context) {
        super(context);
    }

    public B2BFlutterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        destroyView();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        initView();
    }

    /**
     * Creates the loading dialog only when none is held, so repeated calls while one is up do
     * nothing; a failure is logged and leaves the field null.
     */
    public void showLoading() {
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.showDefault(getContext());
            }
        }catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG + ";showLoading:" + e);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            }catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG + ";hideLoading:" + e);
            }
            loadingDialog = null;
        }
    }

    public abstract void initView();
    public abstract void destroyView();
}
