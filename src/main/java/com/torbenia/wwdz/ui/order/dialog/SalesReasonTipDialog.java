/*
 * Centered dialog with an optional title and a body text, closed by either of its two buttons or
 * an outside tap. newInstance stores the title and content in arguments, and newInstanceWithHtml
 * also stores an HTML flag. initDialog reads these back, hides the title when it is empty, and
 * renders the content as HTML only when the flag is true.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

public class SalesReasonTipDialog extends BaseDialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvContent)
    TextView tvContent;

    public static SalesReasonTipDialog newInstance(String title, String content) {
        SalesReasonTipDialog dialog = new SalesReasonTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        bundle.putString("key_content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Same as newInstance plus key_is_html. newInstance leaves that key absent, which initDialog
     * reads as false.
     */
    public static SalesReasonTipDialog newInstanceWithHtml(String title, String content, boolean isHtml) {
        SalesReasonTipDialog dialog = new SalesReasonTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        bundle.putString("key_content", content);
        bundle.putBoolean("key_is_html", isHtml);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(this.getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sales_reason_tip);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Centered and full width; the height is not changed here.
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // getString with a default returns "" for a key that is absent or maps to null, so content
        // is never null below.
        String title = getArguments().getString("key_title", "");
        String content = getArguments().getString("key_content", "");
        boolean isHtml = getArguments().getBoolean("key_is_html", false);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (isHtml) {
            tvContent.setText(Html.fromHtml(content));
        } else {
            tvContent.setText(content);
        }
    }

    /**
     * dismissAllowingStateLoss closes the dialog without throwing if the activity has already
     * saved its state.
     */
    @OnClick({2131298418, 2131302175})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.room_dialog_close || viewId == R.id.tv_know) {
            this.dismissAllowingStateLoss();
        }
    }

}
