/*
 * Bottom dialog with three buttons. Cancel only closes the dialog, while not-save and save pass
 * false or true to OnPublishSaveListener and then close. The three TextViews are filled by
 * ButterKnife @BindView, so initView relies on binding having already run.
 */
package com.torbenia.wwdz.ui.b2b.publish.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.example.modelcommon.R;

/**
 * 描述：发布保存Dialog
 */
public class PublishSaveDialog extends WwdzBaseBottomDialog {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_not_save)
    TextView tvNotSave;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private OnPublishSaveListener onPublishSaveInterface;

    @Override
    public int getLayoutId() {
        return 2131493119;
    }

    @Override
    public void initView() {
        tvCancel.setOnClickListener(this::onCancelClick);
        tvNotSave.setOnClickListener(this::onNotSaveClick);
        tvSave.setOnClickListener(this::onSaveClick);
    }
    private void onCancelClick(View v) {
        close();
    }

    private void onNotSaveClick(View v) {
        toSave(false);
    }

    private void onSaveClick(View v) {
        toSave(true);
    }

    /**
     * The listener runs before close, while the dialog is still showing. With no listener set, the
     * dialog still closes.
     */
    private void toSave(boolean isSave) {
        if (onPublishSaveInterface != null) {
            onPublishSaveInterface.toSave(isSave);
        }
        close();
    }

    public void setOnPublishSaveInterface(OnPublishSaveListener onPublishSaveInterface) {
        this.onPublishSaveInterface = onPublishSaveInterface;
    }

    /**
     * 草稿箱处理结果
     */
    public interface OnPublishSaveListener {
        void toSave(boolean isSave);
    }
}
