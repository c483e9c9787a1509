package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.image.ImageLoader;

/**
 * Shown to the anchor who taps close: the shop, this session's watch count, new fans, orders and
 * live time, and a button that confirms closing. The confirm only notifies the close listener;
 * the host stops the stream and decides whether to dismiss this dialog.
 */
public class LiveCloseTipDialog extends BaseDialogFragment {

    public interface CloseListener {
        void onClose();
    }

    private CloseListener closeListener;

    /**
     * Values travel in the arguments so they survive recreation of the fragment.
     */
    public static LiveCloseTipDialog newInstance(String shopName, String shopImg, int watch, int newFans,
                                                 int orderNum, String liveTime) {
        LiveCloseTipDialog dialog = new LiveCloseTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("shop_name", shopName);
        bundle.putString("shop_img", shopImg);
        bundle.putInt("watch", watch);
        bundle.putInt("new_fans", newFans);
        bundle.putInt("order_num", orderNum);
        bundle.putString("live_time", liveTime);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_live_close_tip);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Bundle arguments = getArguments();
        if (dialog == null || arguments == null) {
            return;
        }
        ImageView avatarImage = dialog.findViewById(R.id.iv_close_tip_avatar);
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), arguments.getString("shop_img"));
        builder.setCircleCrop(true);
        ImageLoader.load(builder.build(), avatarImage);
        ((TextView) dialog.findViewById(R.id.tv_close_tip_shop_name)).setText(arguments.getString("shop_name", ""));
        ((TextView) dialog.findViewById(R.id.tv_close_tip_watch)).setText("观看 " + arguments.getInt("watch"));
        ((TextView) dialog.findViewById(R.id.tv_close_tip_fans)).setText("新增粉丝 " + arguments.getInt("new_fans"));
        ((TextView) dialog.findViewById(R.id.tv_close_tip_order)).setText("订单 " + arguments.getInt("order_num"));
        ((TextView) dialog.findViewById(R.id.tv_close_tip_time)).setText("直播时长 " + arguments.getString("live_time", ""));
        TextView confirmText = dialog.findViewById(R.id.tv_close_tip_confirm);
        confirmText.setText("确认关播");
        confirmText.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
