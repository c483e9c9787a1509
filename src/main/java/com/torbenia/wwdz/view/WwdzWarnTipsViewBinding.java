/*
 * Fills the content text and close icon of a WwdzWarnTipsView and routes clicks on the icon to the
 * target's onViewClicked. The binding keeps its own reference to the icon so that unbind can
 * detach the listener later.
 */
package com.torbenia.wwdz.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class WwdzWarnTipsViewBinding<T extends WwdzWarnTipsView> implements Unbinder {
    /**
     * Held only so unbind can remove the click listener; set in the constructor.
     */
    private View noticeCloseView;

    public WwdzWarnTipsViewBinding(final T target, Finder finder, Object source) {
        target.tvNoticeContent = finder.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
        View view = finder.findRequiredViewAsType(source, R.id.iv_notice_close, "field 'ivNoticeClose'", ImageView.class);
        target.ivNoticeClose = (ImageView) view;
        noticeCloseView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so onViewClicked is
        // not called twice for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The listener is removed first, then the reference is dropped, so the view no longer
        // holds the target through the listener.
        noticeCloseView.setOnClickListener(null);
        noticeCloseView = null;
    }
}
