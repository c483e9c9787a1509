/*
 * Shows a bottom sheet offering three actions: copy the wx contact, call by phone, or cancel.
 * Butter Knife routes the clicks to click. The first two actions are forwarded to the
 * HintActionListener when one is set, and all three then dismiss. The dismiss override skips
 * closing when no FragmentManager is attached.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

/**
 *  秒杀项目中客服中心的进线提示弹窗
 */
public class SpikeAfterSaleHintDialog extends BaseDialogFragment {
    /**
     * Optional, and when it is null the two actions only dismiss.
     */
    private HintActionListener listener;

    /**
     * There is nothing to set up, because the layout is static and the click handling comes from
     * the annotation.
     */
    @Override
    public void initDialog(Bundle savedInstanceState) {
    }

    @Override
    public Dialog createDialog() {
        // Full-width, bottom-anchored window with no title, closed by a touch outside.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_spike_after_sale_hint);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_copy_wx, R.id.tv_call_phone, R.id.tv_cancel})
    public void click(View view) {
        // Each handled action dismisses after the listener call, so the listener runs while the
        // fragment is still attached.
        switch (view.getId()) {
            case R.id.tv_copy_wx:
                if (listener != null) {
                    listener.onCopyWx();
                }
                dismiss();
                break;
            case R.id.tv_call_phone:
                if (listener != null) {
                    listener.onCallPhone();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // 未关联FragmentManager时不执行关闭
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    /**
     * Caller-side handlers for the two contact actions, and cancel has none.
     */
    public interface HintActionListener {
        void onCopyWx();
        void onCallPhone();
    }
}
