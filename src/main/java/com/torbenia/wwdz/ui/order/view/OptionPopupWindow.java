/*
 * A popup with two option rows. A click on either row first dismisses the window and then passes
 * the tapped view to an optional OptionClickListener. All setup runs in the constructor, so the
 * popup can be shown as soon as it is built.
 */
package com.torbenia.wwdz.ui.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torbenia.wwdz.R;

/**
 * 选择更多操作弹窗
 */
public class OptionPopupWindow extends PopupWindow {

    private final Context context;
    /**
     * May be null; the option rows still dismiss the popup when tapped.
     */
    private final OptionClickListener listener;

    public OptionPopupWindow(Context context, OptionClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        // 加载弹窗的布局
        View optionView = LayoutInflater.from(context).inflate(R.layout.layout_option_popup_more, new LinearLayout(context), false);
        // The throwaway LinearLayout only supplies layout params for the inflated root; with
        // attachToRoot false it is never added anywhere.
        setContentView(optionView);

        // 设置弹窗属性
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);

        // 初始化弹窗中的按钮
        optionView.findViewById(R.id.tv_msg).setOnClickListener(this::handleOptionOne);
        optionView.findViewById(R.id.tv_complain).setOnClickListener(this::handleOptionTwo);
    }

    private void handleOptionOne(View view) {
        // Dismissing before the callback means the popup is already closed when the listener runs,
        // even if the listener opens another window.
        dismiss();
        if (listener != null) {
            listener.onOptionOne(view);
        }
    }

    private void handleOptionTwo(View view) {
        dismiss();
        if (listener != null) {
            listener.onOptionTwo(view);
        }
    }

    /**
     * Each method receives the option row view that was tapped.
     */
    public interface OptionClickListener {
        void onOptionOne(View view);
        void onOptionTwo(View view);
    }

}
