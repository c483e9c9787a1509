/*
 * Extends the FlutterBoost activity and fragment delegate so that a request to finish the
 * container is handed to a FinishListener, together with the Flutter result map.
 */
package com.torbenia.wwdz.hybridflutter.container.support;

import androidx.annotation.NonNull;

import com.idlefish.flutterboost.containers.FlutterActivityAndFragmentDelegate;

import java.util.Map;

public class FinishAwareDelegate extends FlutterActivityAndFragmentDelegate {
    FinishListener listener;

    public FinishAwareDelegate(@NonNull Host host, FinishAwareDelegate.FinishListener listener) {
        super(host);
        this.listener = listener;
    }

    @Override
    public void finishContainer(Map<String, Object> result) {
        // super is not called, so with a null listener the finish request is dropped.
        if (listener != null)
            listener.onFinish(result);
    }

    public interface FinishListener {
        void onFinish(Map<String, Object> result);
    }
}
