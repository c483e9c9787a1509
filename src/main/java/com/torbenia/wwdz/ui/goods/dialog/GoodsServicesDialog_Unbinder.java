/*
 * Binds the goods-services dialog: four required views go to the target, then the tvKnow text and
 * one more view, found only for its listener, both get debounced clicks that call the target's
 * no-argument onViewClicked. Because the clicked view is not passed on, either view triggers
 * exactly the same action. unbind is called once after construction to drop both listeners.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.recyclerview.MaxHeightRecyclerView;

public class GoodsServicesDialog_Unbinder<T extends GoodsServicesDialog> implements Unbinder {
    private View firstClickView;
    private View secondClickView;

    /**
     * target is declared final so the anonymous listeners below can capture it.
     */
    public GoodsServicesDialog_Unbinder(final T target, Finder finder, Object source) {
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvServiceList = finder.findRequiredViewAsType(source, 2131300334, "field 'rvServiceList'", MaxHeightRecyclerView.class);
        target.tvKnow = finder.findRequiredViewAsType(source, 2131301810, "field 'tvKnow'", TextView.class);
        target.tvContent = finder.findRequiredViewAsType(source, 2131302597, "field 'tvContent'", TextView.class);
        this.firstClickView = target.tvKnow;
        this.firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Looked up only for its click; the view is not stored on the target, so this field is the
        // sole reference unbind can use.
        this.secondClickView = finder.findRequiredView(source, 2131298121, "field '2131298121' and method 'click'");
        this.secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        this.firstClickView.setOnClickListener(null);
        this.firstClickView = null;
        this.secondClickView.setOnClickListener(null);
        this.secondClickView = null;
    }
}
