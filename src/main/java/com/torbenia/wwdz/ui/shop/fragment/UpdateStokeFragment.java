/*
 * Shows a full-width bottom dialog in which the user edits a count, starting from the
 * stoke_number_key argument. The GoodsNumberView reports each change through onNumberChanged,
 * which stores it in stokeNumber and echoes it into the view. Pressing tv_determine passes
 * stokeNumber to listener, if one is set, and then dismisses; tv_cancel only dismisses.
 */
package com.torbenia.wwdz.ui.shop.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.view.GoodsNumberView;

public class UpdateStokeFragment extends BaseDialogFragment implements GoodsNumberView.OnNumberChangedListener {

    public static ChangeQuickRedirect patchRedirect;

    @BindView(R.id.gnv_update_stoke)
    GoodsNumberView gnvUpdateStoke;

    /**
     * May stay null; click checks it before calling onConfirm, so confirming without a listener
     * just closes the dialog.
     */
    private StokeConfirmListener listener;
    /**
     * Starts at the count from the arguments and is updated by onNumberChanged.
     */
    private int stokeNumber;

    @Override
    public Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12459, new Class[0], Dialog.class);
        if (result.isSupported) return (Dialog) result.result;
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_update_stoke);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A full-width sheet along the bottom edge.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 12460, new Class[]{Bundle.class}, void.class).isSupported) {
      return;
        }
        // The argument must be put under stoke_number_key by the caller; without it getInt returns
        // 0, and without any arguments getArguments is null here.
        int quantity = getArguments().getInt("stoke_number_key");
        stokeNumber = quantity;
        gnvUpdateStoke.setGoodsNumber(quantity);
        gnvUpdateStoke.setEditable(true);
        // Registers this fragment so edits in the number view come back through onNumberChanged.
        gnvUpdateStoke.setOnClickNumberInterface(this);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12461, new Class[0], void.class).isSupported) {
      return;
    } 
        // Dismisses only while attached to a FragmentManager, so a late tap after detach does
        // nothing.
        if (getFragmentManager() != null)
            super.dismiss();
    }

    @OnClick({R.id.tv_determine, R.id.tv_cancel})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12462, new Class[]{View.class}, void.class).isSupported) {
      return;
    } 
        // Ids other than the two buttons return without dismissing; the cancel case breaks out to
        // the shared dismiss below.
        switch (view.getId()) {
        default:
            return;
        case R.id.tv_determine:
            if (listener != null)
                listener.onConfirm(stokeNumber);
            dismiss();
            return;
        case R.id.tv_cancel:
            break;
        }
        dismiss();
    }

    @Override
    public void onNumberChanged(TextView textView, int number) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(number)}, this, patchRedirect, false, 12463, new Class[]{TextView.class, int.class}, void.class).isSupported) {
      return;
    } 
        stokeNumber = number;
        // Writes the number back into the view that reported it, keeping the text and stokeNumber
        // equal.
        textView.setText(String.valueOf(number));
    }

    public interface StokeConfirmListener {
        void onConfirm(int stokeNumber);
    }
}
