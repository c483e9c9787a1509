/*
 * Tip dialog sized to the real screen width and height. A tap anywhere on its container closes it,
 * first running the listener from setClickListener if one is set. If it closes another way while
 * the listener is still set, onDismiss runs the listener with tv_dismiss as the view.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.R;

public class BidRecordDialog extends WwdzBaseTipsDialog {

    @BindView(R.id.cl_container)
    ConstraintLayout cl_container;
    @BindView(R.id.tv_dismiss)
    TextView tv_dismiss;


    private View.OnClickListener clickListener;

    public static BidRecordDialog newInstance() {
        BidRecordDialog newInstance = new BidRecordDialog();
        return newInstance;
    }


    @Override
    public int getLayoutId() {
        return 2131493240;
    }

    /**
     * 得到弹窗高度
     *
     * @return 弹窗高度
     */
    @Override
    protected int getDialogHeight() {
        return ScreenUtils2.getRealScreenHeight(getContext());
    }

    /**
     * 得到弹窗宽度
     *
     * @return 弹窗宽度
     */
    @Override
    protected int getDialogWidth() {
        return ScreenUtils2.getRealScreenWidth(getContext());
    }

    @Override
    public void initView() {
        cl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener==null){
                    dismiss();
                }else {
                    BidRecordDialog.this.clickListener.onClick(v);
                    // Cleared before dismiss so that onDismiss skips it and the listener runs only
                    // once per tap.
                    BidRecordDialog.this.clickListener = null;
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reached only when no container tap has used up the listener; the listener is not cleared
        // on this path.
        if (clickListener != null) {
            dismiss();
            clickListener.onClick(tv_dismiss);
        }
    }

    public BidRecordDialog setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }
}
