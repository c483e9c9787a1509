/*
 * A dialog header with a title and a close icon. After inflation and binding, setTvDialogTitle
 * sets the text. A tap on the close icon is passed to the registered OnDialogCloseListener, whose
 * close method decides what closing means.
 */
package com.torbenia.wwdz.ui.shop.coupon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;

public class DialogTitleView extends RelativeLayout {

    @BindView(2131301399)
    TextView tvDialogTitle;
    @BindView(2131298022)
    ImageView ivDialogClose;

    /**
     * Null until setOnDialogTitleInterface is called; taps before that are ignored.
     */
    private OnDialogCloseListener listener;

    public interface OnDialogCloseListener {
        void close();
    }

    public DialogTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), 2131494495, this);
        ButterKnife.bind(this);
    }

    @OnClick(2131298022)
    public void click(View v) {
        // The id check keeps any other view routed here from triggering close.
        if (v.getId() == R.id.iv_dialog_close) {
            if (null != listener) {
                listener.close();
            }
        }
    }

    public void setOnDialogTitleInterface(OnDialogCloseListener listener) {
        this.listener = listener;
    }

    public void setTvDialogTitle(String dialogTitle) {
        tvDialogTitle.setText(dialogTitle);
    }

}
