package com.torbenia.tracker.manager;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IDialogDataTrack;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Reports a bound dialog's exposure when it shows, and a click on any of its views that carry a
 * button name (see TrackDialogData.bindButtonName). Clicks are seen through the views'
 * accessibility delegate, which performClick always notifies.
 */
public class DialogManager {

    private final Map<DialogInterface, Object> pages = new WeakHashMap<>();
    private final Map<DialogInterface, Binding> shown = new WeakHashMap<>();

    /**
     * Binds the dialog to the page it shows over.
     */
    public Binding onBind(Object page, DialogInterface dialog) {
        synchronized (pages) {
            pages.put(dialog, page);
            Binding binding = new Binding(page, dialog);
            shown.put(dialog, binding);
            return binding;
        }
    }

    public void unBind(DialogInterface dialog) {
        synchronized (pages) {
            pages.remove(dialog);
            shown.remove(dialog);
        }
    }

    public class Binding {

        private final Object page;
        private final WeakReference<DialogInterface> dialog;

        Binding(Object page, DialogInterface dialog) {
            this.page = page;
            this.dialog = new WeakReference<>(dialog);
        }

        /**
         * Reports the exposure with the dialog's data and watches its named buttons.
         */
        public void onShow(View view, final IDialogDataTrack track) {
            if (track == null) {
                return;
            }
            track.bindTargetPage(page);
            TrackDialogData data = track.makeTrackData(view, false);
            if (data == null) {
                return;
            }
            fill(data, view);
            TrackApi.get().getRtpInfoManager().setRtpClassList(data, view);
            TrackApi.get().doReport().addDialogExposeEvent(data, track.isSync());
            if (view != null) {
                watchClicks(view, track, data);
            }
        }

        private void fill(TrackDialogData data, View view) {
            DialogInterface target = dialog.get();
            if (TextUtils.isEmpty(data.getElement()) && target != null) {
                data.setElement(target.getClass().getCanonicalName());
            }
            if (TextUtils.isEmpty(data.getObjectKey())) {
                data.setObjectKey(ObjectUtil.getKeyAuto(page != null ? page : view));
            }
        }

        private void watchClicks(View view, final IDialogDataTrack track, final TrackDialogData showData) {
            Object name = view.getTag(R.id.tag_button_name);
            if (name instanceof String && !TextUtils.isEmpty((String) name)) {
                view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void sendAccessibilityEvent(View host, int eventType) {
                        if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                            onClick(host, track, showData);
                        }
                        super.sendAccessibilityEvent(host, eventType);
                    }
                });
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    watchClicks(group.getChildAt(i), track, showData);
                }
            }
        }

        private void onClick(View host, IDialogDataTrack track, TrackDialogData showData) {
            try {
                TrackDialogData clickData = track.makeTrackData(host, true);
                clickData = clickData != null ? clickData.cloneData() : showData.cloneData();
                clickData.setButtonName(ObjectUtil.getViewName(host));
                fill(clickData, host);
                TrackApi.get().getRtpInfoManager().setRtpClassList(clickData, host);
                TrackApi.get().doReport().addDialogClickEvent(clickData, track.isSync());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
