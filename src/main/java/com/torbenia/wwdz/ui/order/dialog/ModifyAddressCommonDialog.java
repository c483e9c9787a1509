/*
 * A tips dialog shows a title and two buttons. Their texts and the confirm action are set through
 * chained setters before the dialog is shown. initView copies the texts into the views, so the
 * setters take effect only once that copy runs. The right button runs the listener, if one is set,
 * and then dismisses; the left button only dismisses. On every resume the window width is set to
 * three quarters of the screen and its height to fit the content.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 修改地址通用提示弹窗
 */
public class ModifyAddressCommonDialog extends WwdzBaseTipsDialog implements View.OnClickListener {
    /**
     * Optional action for the right button. When it is null, that button only dismisses.
     */
    private View.OnClickListener clickListener;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_cancel)
    TextView tvDialogCancel;
    @BindView(R.id.tv_dialog_admit)
    TextView tvDialogAdmit;
    private String titleContent;
    private String leftContent;
    private String rightContent;

    @Override
    public int getLayoutId() {
        return 2131493305;
    }

    @Override
    public void initView() {
        tvDialogCancel.setOnClickListener(this);
        tvDialogAdmit.setOnClickListener(this);
        initDialogData();
    }

    /**
     * Attaches an empty argument bundle, because all content comes from the setters.
     */
    public static ModifyAddressCommonDialog newInstance() {
        Bundle bundle = new Bundle();
        ModifyAddressCommonDialog instance = new ModifyAddressCommonDialog();
        instance.setArguments(bundle);
        return instance;
    }

    private void initDialogData() {
        tvDialogTitle.setText(titleContent);
        tvDialogCancel.setText(leftContent);
        tvDialogAdmit.setText(rightContent);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view's id; clicks on other views are ignored.
        switch (v.getId()) {
            case R.id.tv_dialog_admit:
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, on a screen 1080 pixels wide, the width becomes 810. Any exception here is
        // printed, and the window keeps its default size.
        try {
            if (null != getDialog()) {
                if (null != getDialog().getWindow()) {
                    Window window = getDialog().getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    int width = (int) (ViewUtil.getScreenWidth() * 0.75);
                    params.width = width;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Each setter stores its value and returns this, so calls can be chained before show.
     */
    public ModifyAddressCommonDialog setLeftContent(String leftContent) {
        this.leftContent = leftContent;
        return this;
    }

    public ModifyAddressCommonDialog setRightClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
        return this;
    }

    public ModifyAddressCommonDialog setRightContent(String rightContent) {
        this.rightContent = rightContent;
        return this;
    }

    public ModifyAddressCommonDialog setTitleContent(String titleContent) {
        this.titleContent = titleContent;
        return this;
    }

    @Override
    public void show(Context context) {
        // When filter() returns true the dialog is not shown. Otherwise it is made cancelable
        // before the base class shows it.
        if (filter()) {
            return;
        }
        setCancelable(true);
        super.show(context);
    }

}
