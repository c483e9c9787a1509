/*
 * Shows the given permission text as-is in a full-width dialog pinned to the top of the screen and
 * closed by touching outside it. The text travels through fragment arguments from newInstance to
 * initDialog, and createDialog must run first since it assigns messageView.
 */
package com.torbenia.wwdz.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

public class PermissionCommonTipDialog extends BaseDialogFragment {

    TextView messageView;

    /**
     * The callback is ignored; nothing is stored or called.
     */
    public void setTipCallback(PermissionTipCallback tipCallback) {

    }

    public interface PermissionTipCallback {

    }

    public static PermissionCommonTipDialog newInstance(String permissionText) {
        PermissionCommonTipDialog dialog = new PermissionCommonTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("permission_text_key", permissionText);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void dismiss() {
        // Dismisses only when attached, and tolerates being called after state is saved.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.PermissionDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission_common_tip);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        messageView = (TextView) dialog.findViewById(R.id.tv_permission_common_content);


        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        String content = getArguments().getString("permission_text_key");
        // Null or missing text becomes empty so setText never receives null; arguments exist only
        // when the dialog was built through newInstance.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        messageView.setText(content);
    }

}
