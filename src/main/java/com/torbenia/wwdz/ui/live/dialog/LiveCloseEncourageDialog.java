package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.LiveCloseModel;

/**
 * Shown after the anchor has closed the room: the session image, its score and an encouraging
 * quote from LiveCloseModel. However the dialog goes away (close icon, back, outside tap), the
 * close listener is told once, so the host can finish.
 */
public class LiveCloseEncourageDialog extends BaseDialogFragment {

    public interface CloseListener {
        void onClose();
    }

    private LiveCloseModel closeModel;
    private CloseListener closeListener;
    private boolean closeNotified;

    public void setCloseModel(LiveCloseModel closeModel) {
        this.closeModel = closeModel;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_live_close_encourage);
        dialog.setCanceledOnTouchOutside(false);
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
        if (dialog == null) {
            return;
        }
        dialog.findViewById(R.id.iv_close_encourage_close).setOnClickListener(v -> dismissAllowingStateLoss());
        if (closeModel == null) {
            return;
        }
        ImageView image = dialog.findViewById(R.id.iv_close_encourage_image);
        ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), closeModel.getLiveImage()).build(), image);
        ((TextView) dialog.findViewById(R.id.tv_close_encourage_score)).setText(String.valueOf(closeModel.getLiveScore()));
        ((TextView) dialog.findViewById(R.id.tv_close_encourage_quotes)).setText(closeModel.getQuotes());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!closeNotified && closeListener != null) {
            closeNotified = true;
            closeListener.onClose();
        }
    }
}
