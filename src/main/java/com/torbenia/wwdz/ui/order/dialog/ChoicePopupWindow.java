/*
 * Shows a small drop-down with two options, A and B, either of which can be hidden at
 * construction, and reports a tap to a ChoiceListener before closing itself. The constructor
 * inflates the layout and sets height, focus and background. setListener may be called any time
 * before a tap, and with no listener set a tap still dismisses the popup.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtils;

public class ChoicePopupWindow extends PopupWindow implements View.OnClickListener
{
    private ChoiceListener listener;


    /**
     * 构造方法
     *
     * @param context    上下文
     * @param isShowingB 是否显示
     * @param isShowingA 是否显示
     */
    public ChoicePopupWindow(Context context, boolean isShowingB, boolean isShowingA) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_order_agent_pop, null, false);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a touch outside the popup, or the back
        // key, close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Fully transparent background (alpha 0), so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        TextView tvOptionB = view.findViewById(R.id.tvOptionB);
        // Passing false hides option B; for example, new ChoicePopupWindow(ctx, false, true)
        // leaves only option A visible and tappable.
        ViewUtils.setVisible(tvOptionB, isShowingB);
        // the divider is looked up but left unchanged
        view.findViewById(R.id.tvOptionLine);
        TextView tvOptionA = view.findViewById(R.id.tvOptionA);
        ViewUtils.setVisible(tvOptionA, isShowingA);
        tvOptionB.setOnClickListener(this);
        tvOptionA.setOnClickListener(this);
    }


    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }


    /**
     * 点击事件
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // The callback runs before dismiss; a click from any other id matches no case, so nothing
        // is called and the popup stays open.
        switch (v.getId()) {
            case R.id.tvOptionB:
                if (null != listener) {
                    listener.onOptionB();
                }
                dismiss();
                break;
            case R.id.tvOptionA:
                if (null != listener) {
                    listener.onOptionA();
                }
                dismiss();
                break;

        }
    }


    /**
     * 监听器接口
     */
    public interface ChoiceListener
    {
        void onOptionA();

        void onOptionB();
    }
}
