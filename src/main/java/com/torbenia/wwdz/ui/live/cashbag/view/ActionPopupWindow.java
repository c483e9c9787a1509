/*
 * A small popup menu with two tappable items. The constructor inflates the menu layout, gives the
 * window a fixed width in dp and a content-fitting height, and sends clicks on both items to
 * onClick. onClick passes each item to the matching ActionListener method, if a listener is set,
 * and then dismisses the popup. With no listener set, a tap only closes the window.
 */
package com.torbenia.wwdz.ui.live.cashbag.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.CommonUtil;

public class ActionPopupWindow extends PopupWindow implements View.OnClickListener{

    private ActionListener listener;
    public ActionPopupWindow(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the window itself supplies its size through
        // setWidth and setHeight below.
        View mMenuView = inflater.inflate(R.layout.item_popup_login_menu,null, false);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽和高
        this.setWidth(CommonUtil.dp2px(108));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // The background is fully transparent, so only the inflated layout is visible.
        this.setBackgroundDrawable(dw);

        TextView tvItem1 = mMenuView.findViewById(R.id.tv_item_1);
        TextView tvItem2 = mMenuView.findViewById(R.id.tv_item_2);
        tvItem1.setOnClickListener(this);
        tvItem2.setOnClickListener(this);


    }

    /**
     * Can be set or replaced at any time; the listener in place when an item is tapped is the one
     * called.
     */
    public void setActionListener(ActionListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_item_1:
                if (listener!=null){
                    listener.onItemOneClick();
                }
                // Dismissal runs after the listener call, so the callback runs while the popup is
                // still showing.
                dismiss();
                break;
            case R.id.tv_item_2:
                if (listener!=null){
                    listener.onItemTwoClick();
                }
                dismiss();
                break;
            // Clicks from any other view are ignored and leave the popup open.
            default:
                break;
        }
    }
    public interface ActionListener {
        void onItemOneClick();

        void onItemTwoClick();
    }
}
