/*
 * Non-cancelable tip dialog built through the nested Builder. The Builder constructor inflates the
 * layout and finds its views. setMessage and setActionListener configure it, and create wires the
 * click handlers and returns the dialog. Without a ButtonListener, the confirm and close buttons
 * report to the ActionCallback as onRetry and onRefresh. With one, those two buttons are hidden
 * and the action row shown instead.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.R;
import com.torbenia.wwdz.common.interfaces.ActionCallback;

public class TipDialog extends Dialog {

    private TipDialog(Context context, int theme) {
        super(context, theme);
        // The window background is made transparent so only the inflated layout is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static class Builder {
        private final TipDialog dialog;
        private final View contentView;
        private final TextView messageView;
        private final TextView btnOther;
        private final LinearLayout layoutActions;

        private final TextView btnConfirm;
        private final TextView btnDismiss;
        private final ImageView btnClose;
        private ActionCallback actionListener;
        private ButtonListener buttonListener;

        public Builder(Context context) {
            // The dialog is created first so the content view can be added to it right away.
            dialog = new TipDialog(context, R.style.Theme_AppCompat_Dialog);
            // 加载 content 内容布局
            contentView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(2131494464, null, false);
            // 添加 content 内容布局
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 内容文本框
            messageView = (TextView) contentView.findViewById(androidx.media.R.id.text);

            // The dismiss and other buttons belong to the action row that create shows when a
            // ButtonListener is present.
            btnDismiss = (TextView) contentView.findViewById(2131300974);

            btnOther = (TextView) contentView.findViewById(2131302664);

            layoutActions = (LinearLayout) contentView.findViewById(2131299038);

            btnConfirm = (TextView) contentView.findViewById(2131302665);

            btnClose = (ImageView) contentView.findViewById(2131298601);
        }

        /**
         * Confirm calls onRetry on the ActionCallback, then closes the dialog.
         */
        private void onConfirmClicked(View view) {
            actionListener.onRetry();
            dialog.dismiss();
        }

        /**
         * Close calls onRefresh on the ActionCallback, then closes the dialog.
         */
        private void onCloseClicked(View view) {
            actionListener.onRefresh();
            dialog.dismiss();
        }

        public TipDialog create() {
            // 确认按钮点击事件
            btnConfirm.setOnClickListener(view -> onConfirmClicked(view));
            // 关闭按钮点击事件
            btnClose.setOnClickListener(view -> onCloseClicked(view));
            // The primary action reports to the ButtonListener when one exists and always closes
            // the dialog.
            btnDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (buttonListener != null) {
                        buttonListener.onPrimaryClick();
                    }
                    dialog.dismiss();
                }
            });
            // The secondary action only reports to the listener and leaves the dialog open.
            btnOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (buttonListener != null) {
                        buttonListener.onSecondaryClick();
                    }
                }
            });
            // With a ButtonListener, confirm and close are hidden and the action row is shown.
            // Otherwise the layout's default visibility stays.
            if (null != buttonListener) {
                btnConfirm.setVisibility(View.GONE);
                layoutActions.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.GONE);
            }
            dialog.setContentView(contentView);
            // Neither back nor an outside touch closes the dialog, so only the buttons can dismiss
            // it.
            dialog.setCancelable(false); // 不能取消弹窗
            dialog.setCanceledOnTouchOutside(false); // 点击屏幕外，弹窗不消失

            return dialog;
        }

        public Builder setActionListener(ActionCallback actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        public Builder setMessage(String message) {
            // The text goes straight into the view, so this works before or after create.
            messageView.setText(message);
            return this;
        }

    }

    /**
     * Callbacks for the action row: onPrimaryClick comes from the dismiss button and
     * onSecondaryClick from the other button.
     */
    public interface ButtonListener {

        void onPrimaryClick();

        void onSecondaryClick();
    }
}
