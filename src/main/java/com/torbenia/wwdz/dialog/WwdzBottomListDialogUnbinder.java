/*
 * Binds the header container, action list and close text of a WwdzBottomListDialog. A debounced
 * tap on the close text calls the dialog's no-argument onViewClicked. unbind removes that listener
 * and drops the stored view.
 */
package com.torbenia.wwdz.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.recyclerview.MaxHeightRecyclerView;

/**
 * Description: 底部列表弹窗
 */
public class WwdzBottomListDialogUnbinder<T extends WwdzBottomListDialog> implements Unbinder {
    private View view;
    public WwdzBottomListDialogUnbinder(final T target, Finder finder, Object source) {
        target.headerContainer =finder.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", FrameLayout.class);
        target.rvActionList=finder.findRequiredViewAsType(source, R.id.rv_action_list, "field 'rvActionList'", MaxHeightRecyclerView.class);
        target.tvClose = finder.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        // The close text is the only view kept, since unbind must reach it to detach the listener.
        view = target.tvClose;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }
    @Override
    public void unbind() {
        view.setOnClickListener(null);
        view=null;
    }
}
