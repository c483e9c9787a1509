/*
 * Shows a full-width dialog at the top of the window that counts down 3, 2, 1, 0 one second apart
 * and then closes itself. initDialog starts the Rx timer and registers the dialog with
 * LiveAppDialogManager. dismiss removes that registration, fires the optional DismissListener and
 * closes with state loss allowed. onDestroyView disposes the timer so no tick reaches the view
 * after it is gone. Outside touches and the back key do not close it.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveAppDialogManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

public class LiveCountDownDialog extends BaseDialogFragment {
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    private Disposable disposable;
    private DismissListener listener;

    public static LiveCountDownDialog newInstance() {
        return new LiveCountDownDialog();
    }

    @Override
    public void dismiss() {
        // Does nothing unless the fragment is attached to a manager, so the listener fires and the
        // manager entry is removed only while attached; the timer's completion also comes through
        // here.
        if (getFragmentManager() != null) {
            DismissListener cls = this.listener;
            if (cls != null) {
                cls.onDismiss();
            }
            LiveAppDialogManager.getInstance().removeDialog(this);
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493428);
        dialog.setCanceledOnTouchOutside(false);
        // Swallow the back key so the countdown cannot be skipped
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        Window window1 = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window1.getAttributes();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window1.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Ticks 0..3 once per second on the main thread, then closes the dialog
        this.disposable = Flowable.intervalRange(0L, 4L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(aLong -> updateCount(aLong))
                .doOnComplete(() -> {
                    dismiss();
                }).subscribe();
        LiveAppDialogManager.getInstance().addDialog(this);
    }

    public void setListener(DismissListener listener2) {
        this.listener = listener2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops further ticks and the completion call; without it a late tick could
        // write to a view that is already torn down.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void updateCount(Long count) throws Exception {
        // Tick values 0..3 map to labels 3, 2, 1, 0; for example, tick 1 arrives after one second
        // and shows "2".
        tvCountDown.setText(String.valueOf(3L - count.longValue()));
    }

    public interface DismissListener {
        void onDismiss();
    }
}
