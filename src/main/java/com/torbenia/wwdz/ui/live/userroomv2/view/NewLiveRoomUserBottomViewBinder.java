/*
 * Attaches click handling to the gift and draw icons of a room's bottom bar, sending both to the
 * target's onViewClick; no views are stored on the target.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.example.modelcommon.R;

public class NewLiveRoomUserBottomViewBinder<T extends NewLiveRoomUserBottomView> implements Unbinder {
    /**
     * These two fields are the only references to the icons here, kept so unbind can detach their
     * listeners.
     */
    private View giftView;
    private View drawView;

    public NewLiveRoomUserBottomViewBinder(T target, Finder finder, Object source) {
        // Lookup throws if iv_gift is absent from source, so the bottom-bar layout must contain
        // it.
        giftView = finder.findRequiredView(source, R.id.iv_gift, "field '2131298565' and method 'click'");
        giftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Uses the same handler as the gift icon, so onViewClick must branch on the view it
        // receives.
        drawView = finder.findRequiredView(source, R.id.iv_draw, "field '2131298325' and method 'click'");
        drawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Listeners are cleared in lookup order, then references nulled; unbind must run at most
        // once, since a second call dereferences null.
        giftView.setOnClickListener(null);
        giftView = null;
        drawView.setOnClickListener(null);
        drawView = null;
    }
}
