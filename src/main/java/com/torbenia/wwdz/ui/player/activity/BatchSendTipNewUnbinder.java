/*
 * Butter Knife unbinder for BatchSendTipNewActivity. It binds the title, header, tab layout, pager
 * and send views, then attaches debouncing listeners to the right title and send views. Both
 * listeners call target.click, which must tell the two views apart by id. Both views are kept in
 * fields so that unbind can detach their listeners.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.view.BatchSendTipHeadView;
import com.torbenia.wwdz.view.CustomViewPager;
import com.torbenia.wwdz.view.tab.WTablayout;

public class BatchSendTipNewUnbinder<T extends BatchSendTipNewActivity> implements Unbinder {

    /**
     * Copies of the two clickable views, used only by unbind.
     */
    private View rightTitleView;
    private View sendView;

    public BatchSendTipNewUnbinder(final T target, Finder finder, Object source) {


        target.tvRightTitle = finder.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.resource = finder.findRequiredViewAsType(source, R.id.resource, "field 'resource'", BatchSendTipHeadView.class);
        target.wTablayout = finder.findRequiredViewAsType(source, R.id.wTablayout, "field 'wTablayout'", WTablayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.tvSend = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        // The listeners are set after the target fields are filled because the views are read back
        // from the target.
        rightTitleView = target.tvRightTitle;
        rightTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        sendView = target.tvSend;
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Each field is nulled after its listener is detached, so unbind is meant to be called
        // once only.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
