/*
 * Frame layout that, while shown in a window, passes each ViewTrackBean from getTrackList to
 * TrackManager.trackView once per visit. Attaching registers a window-focus listener and tracks
 * immediately. Window focus loss or detaching clears tracked and calls onTrackReset, so the
 * following focus gain or attach sends the items again. As written getTrackList returns null, so
 * nothing is sent.
 */
package com.torbenia.wwdz.pb.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.model.ViewTrackBean;
import com.torbenia.wwdz.pb.TrackManager;

import java.util.List;

public class PBFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True while focusListener is registered with the view tree observer, not while the layout is
     * attached; below API 18 it stays false.
     */
    private boolean attached;
    private WindowFocusListener focusListener;
    /**
     * Set after a non-null list has been sent. It keeps attach and focus gain from repeating the
     * send until focus loss or detach clears it.
     */
    private boolean tracked;

    public PBFrameLayout(Context context) {
        super(context);
        this.attached = false;
        this.tracked = false;
    }

    public PBFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.attached = false;
        this.tracked = false;
    }

    public PBFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.attached = false;
        this.tracked = false;
    }

    /**
     * Listens to focus of the whole window, not of this layout: a gain tracks when canTrack allows
     * it and nothing has been sent yet, and a loss re-arms tracking.
     */
    private class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private WindowFocusListener() {
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            if (!PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 705, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                if (hasFocus) {
                    if (PBFrameLayout.this.canTrack() & (!PBFrameLayout.this.tracked)) {
                        PBFrameLayout.this.trackViews();
                        return;
                    }
                    return;
                }
                PBFrameLayout.this.tracked = false;
                PBFrameLayout.this.onTrackReset();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 701, new Class[0], Void.TYPE).isSupported) {
            super.onAttachedToWindow();
            toggleFocusListener(true);
            if (canTrack() && !this.tracked) {
                trackViews();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 702, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            toggleFocusListener(false);
            // Clearing tracked once the listener is removed makes the next attach send the items
            // again.
            this.tracked = false;
            onTrackReset();
        }
    }

    public void toggleFocusListener(boolean register) {
        if (!PatchProxy.proxy(new Object[]{new Byte(register ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 703, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // The attached flag makes a repeated register or unregister do nothing.
            // addOnWindowFocusChangeListener needs API 18 (JELLY_BEAN_MR2), so older devices track
            // only on attach.
            if (register && !this.attached) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // Built once and kept, so the listener removed on detach is the same instance
                    // that was added.
                    if (this.focusListener == null) {
                        this.focusListener = new WindowFocusListener();
                    }
                    getViewTreeObserver().addOnWindowFocusChangeListener(this.focusListener);
                    this.attached = true;
                }
            } else if (!register && this.attached && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                getViewTreeObserver().removeOnWindowFocusChangeListener(this.focusListener);
                this.attached = false;
            }
        }
    }

    public void trackViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 704, new Class[0], Void.TYPE).isSupported) {
            List<ViewTrackBean> trackList = getTrackList();
            if (trackList != null) {
                // An empty list still counts as tracked. A null list leaves tracked false, so
                // getTrackList is called again on the next attach or focus gain.
                for (int i = 0; i < trackList.size(); i++) {
                    TrackManager.getInstance().trackView(getContext(), trackList.get(i));
                }
                this.tracked = true;
            }
        }
    }

    /**
     * A null result makes trackViews send nothing; a subclass overriding this provides the items.
     */
    public List<ViewTrackBean> getTrackList() {
        return null;
    }

    public boolean canTrack() {
        return true;
    }

    public void onTrackReset() {
    }
}
