/*
 * Binds the background container and time text of a remaining-time badge and forwards taps on the
 * background to the target's onViewClicked.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.example.modelcommon.R;

public class NewLiveResTimeViewBinder<T extends NewLiveResTimeView> implements Unbinder {
    private View rlBgView;

    public NewLiveResTimeViewBinder(T target, Finder finder, Object source) {
        target.rlBg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The listener goes on the same RelativeLayout the target holds, so the whole background
        // area takes the tap.
        rlBgView = target.rlBg;
        rlBgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches
                // onViewClicked only once.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The listener is removed before the binder drops its own reference; the target's rlBg
        // field is left set.
        rlBgView.setOnClickListener(null);
        rlBgView = null;
    }
}
