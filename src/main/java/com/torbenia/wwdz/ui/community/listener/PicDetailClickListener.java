package com.torbenia.wwdz.ui.community.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Click listener for a picture page that tells a single tap from a double tap: a tap is reported
 * as onItemClick once no second tap followed within DOUBLE_TAP_TIMEOUT; two taps within that time
 * are reported once as onItemLongClick (the "double" action, e.g. like).
 */
public class PicDetailClickListener implements View.OnClickListener {

    public static final long DOUBLE_TAP_TIMEOUT = 300L;

    public interface Callback {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingSingle;

    public PicDetailClickListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final View v) {
        if (pendingSingle != null) {
            handler.removeCallbacks(pendingSingle);
            pendingSingle = null;
            if (callback != null) {
                callback.onItemLongClick(v);
            }
            return;
        }
        pendingSingle = new Runnable() {
            @Override
            public void run() {
                pendingSingle = null;
                if (callback != null) {
                    callback.onItemClick(v);
                }
            }
        };
        handler.postDelayed(pendingSingle, DOUBLE_TAP_TIMEOUT);
    }
}
