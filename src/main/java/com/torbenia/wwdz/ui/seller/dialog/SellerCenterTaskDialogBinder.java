/*
 * Binds the task dialog's five views by id and connects the button to the dialog's onViewClick
 * through a DebouncingOnClickListener, which ignores taps that come too quickly after one another.
 * The button is kept in btnView so that unbind can remove that listener and drop the reference.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class SellerCenterTaskDialogBinder<T extends SellerCenterTaskDialog> implements Unbinder {

    /**
     * This holds the button only so that unbind can reach it.
     */
    private View btnView;

    public SellerCenterTaskDialogBinder(T target, Finder finder, Object source) {
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
        target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvBtn = finder.findRequiredViewAsType(source, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
        btnView = target.mTvBtn;
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The target is the constructor argument, captured by the anonymous listener, so
                // the click always reaches the dialog that was bound.
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The listener is removed through btnView before the field is nulled; reversing these two
        // steps would lose the view.
        btnView.setOnClickListener(null);
        btnView = null;
    }

}
