/*
 * Shows a tip dialog that asks the user to add an address. The message text, button text and
 * cancelable flag travel through fragment arguments and are applied in initView. Clicks on the
 * option button or close icon go to an optional AddressTipsListener. The dialog never dismisses
 * itself here, so the listener decides whether it closes.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;

/**
 * 新增地址弹窗
 */
public class AddAddressTipsDialog extends WwdzBaseTipsDialog {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(2131296652)
    Button btnOption;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Argument keys written by newInstance and read back in initView.
     */
    public static final String PARAM_CONTENT = "param_content";
    public static final String PARAM_BUTTON = "param_button";
    public static final String PARAM_CANCELABLE = "param_cancelable";
    /**
     * Null until setOptionListener is called; until then both clicks are ignored.
     */
    private AddressTipsListener optionListener;

    public static AddAddressTipsDialog newInstance(String content, String button, boolean isCanceled) {
        AddAddressTipsDialog dialog = new AddAddressTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_CONTENT, content);
        bundle.putString(PARAM_BUTTON, button);
        bundle.putBoolean(PARAM_CANCELABLE, isCanceled);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_address_tips;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String content = bundle.getString(PARAM_CONTENT);
            String btn = bundle.getString(PARAM_BUTTON);
            // A missing key reads as false, which makes the dialog not cancelable.
            boolean isCancel = bundle.getBoolean(PARAM_CANCELABLE);
            tvContent.setText(content);
            btnOption.setText(btn);
            setCancelable(isCancel);
        }
    }

    @OnClick({R.id.iv_close, 2131296652})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Confirm fires for the view whose ID is tv_add_new_address and cancel for the close icon;
        // any other ID does nothing.
        if (id == R.id.tv_add_new_address) {
            if (optionListener != null) {
                optionListener.onConfirm(this);
            }
        } else if (id == R.id.iv_close) {
            if (optionListener != null) {
                optionListener.onCancel(this);
            }
        }
    }

    /**
     * Returns this so the listener can be chained after newInstance.
     */
    public AddAddressTipsDialog setOptionListener(AddressTipsListener optionListener) {
        this.optionListener = optionListener;
        return this;
    }

    public interface AddressTipsListener {
        void onConfirm(AddAddressTipsDialog dialog);

        void onCancel(AddAddressTipsDialog dialog);
    }
}
