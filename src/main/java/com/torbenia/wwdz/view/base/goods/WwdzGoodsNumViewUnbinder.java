/*
 * Binds the stepper's three views by ID and sends clicks on the minus and plus views to
 * onViewClicked through ButterKnife's DebouncingOnClickListener, which ignores a click that
 * follows too closely on an earlier one. References to the two clickable views are kept only so
 * that unbind can detach their listeners.
 */
package com.torbenia.wwdz.view.base.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class WwdzGoodsNumViewUnbinder<T extends WwdzGoodsNumView> implements Unbinder {

    private View subView;
    private View addView;

    public WwdzGoodsNumViewUnbinder(final T target, Finder finder, Object source) {
        target.tv_sub = finder.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
        target.et_num = finder.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
        target.tv_add = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
        subView = target.tv_sub;
        subView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        addView = target.tv_add;
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * After unbind, the bound fields on the target still point at their views; only the click
     * listeners and this object's own references are cleared.
     */
    @Override
    public void unbind() {
        subView.setOnClickListener(null);
        subView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
