package com.torbenia.tracker.manager;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.layoutBorder.LayoutBorderManager;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.tracker.utils.ObjectUtil;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Reports the exposure of views that implement IViewDataTrack: once each time the view comes on
 * screen (attached, visible, with a size, and not fully covered unless it ignores cover).
 */
public class ViewManager {

    private final Map<View, Boolean> exposed = new WeakHashMap<>();
    private final ViewBinder binder = new ViewBinder();

    public ViewBinder bindView(View view) {
        return binder;
    }

    private boolean isExposed(View view) {
        synchronized (exposed) {
            return Boolean.TRUE.equals(exposed.get(view));
        }
    }

    private void setExposed(View view, boolean value) {
        synchronized (exposed) {
            if (value) {
                exposed.put(view, Boolean.TRUE);
            } else {
                exposed.remove(view);
            }
        }
    }

    private void check(final View view, final boolean isForce) {
        if (!(view instanceof IViewDataTrack) || isExposed(view)) {
            return;
        }
        // Runs after layout, when the size and position are known.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (isExposed(view) || !isOnScreen(view)) {
                    return;
                }
                TrackViewData data = ((IViewDataTrack) view).makeTrackData(view, isForce);
                if (data == null) {
                    return;
                }
                setExposed(view, true);
                if (TextUtils.isEmpty(data.getElement())) {
                    data.setElement(ObjectUtil.getViewName(view));
                }
                if (TextUtils.isEmpty(data.getObjectKey())) {
                    data.setObjectKey(ObjectUtil.makeObjectKey(view));
                }
                TrackApi.get().getRtpInfoManager().setRtpClassList(data, view);
                TrackApi.get().doReport().addViewExposeEvent(data);
                LayoutBorderManager.getInstance().showHotspot(view, data.getButtonName(), null);
            }
        });
    }

    private static boolean isOnScreen(View view) {
        if (!view.isAttachedToWindow() || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        if (((IViewDataTrack) view).ignoreCover()) {
            return true;
        }
        return view.getGlobalVisibleRect(new Rect());
    }

    /**
     * The view callbacks the tracked views pass on.
     */
    public class ViewBinder {

        public void onAttachedToWindow(View view) {
            check(view, false);
        }

        public void onDetachedFromWindow(View view) {
            setExposed(view, false);
        }

        public void onVisibilityChanged(View view, int visibility) {
            if (visibility == View.VISIBLE) {
                check(view, true);
            } else {
                setExposed(view, false);
            }
        }

        public void onSizeChanged(View view) {
            check(view, false);
        }
    }
}
