/*
 * Shows a centred, full-width dialog that offers to add a service. It carries a checkbox that sets
 * a stored hint flag. The add button first calls the listener set through setOnAddServiceListener,
 * then closes the dialog. The later button only closes it. The checkbox is written to preferences
 * from dismiss(), which onPause calls, whereas both buttons close through
 * dismissAllowingStateLoss.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib_utils.LogUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

public class JianBaoServiceDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null. The add click checks it before calling it, so adding without a listener just
     * closes the dialog.
     */
    private OnAddServiceListener addServiceListener;
    @BindView(R.id.cb_jb_text)
    CheckBox cbJbText;
    @BindView(R.id.tv_jb_text)
    TextView tvJbText;

    public interface OnAddServiceListener {
        void onAddService();
    }

    public void setOnAddServiceListener(OnAddServiceListener addServiceListener) {
        this.addServiceListener = addServiceListener;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4095, new Class[0], Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_jianbao);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog spans the screen width, centred vertically.
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 4096, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // If getArguments() is null, the exception is caught and logged, and the dialog still
            // shows.
            try {
                getArguments().getString("jianbaoPriceKey");
            } catch (Exception e) {
                LogUtil.error("JianBaoServiceDialog--->" + e.getMessage());
            }
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4097, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            // Pausing closes the dialog through dismiss(), so the checkbox state is saved at that
            // point.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4098, new Class[0], Void.TYPE).isSupported) {
            // The preference is saved even when the fragment has no FragmentManager and
            // super.dismiss() is skipped.
            if (getFragmentManager() != null) {
                super.dismiss();
            }
            saveHintPreference();
        }
    }

    @OnClick({R.id.tv_add_service, R.id.tv_next_time})
    public void click(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 4099, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = v.getId();
            // Clicks on any id other than the two buttons do nothing.
            if (id != R.id.tv_add_service) {
                if (id == R.id.tv_next_time) {
                    dismissAllowingStateLoss();
                }
            } else {
                OnAddServiceListener onAddServiceListener = this.addServiceListener;
                if (onAddServiceListener != null) {
                    onAddServiceListener.onAddService();
                }
                // The listener runs before the dialog closes, so it still sees the dialog
                // attached.
                dismissAllowingStateLoss();
            }
        }
    }

    private void saveHintPreference() {
        // The flag is written only when the box is checked. An unchecked box never writes false,
        // so once set true, nothing here clears it.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4100, new Class[0], Void.TYPE).isSupported && this.cbJbText.isChecked()) {
            PreferenceUtil.getInstance().putBoolean("sp_hint_key", Boolean.valueOf(true));
        }
    }
}
