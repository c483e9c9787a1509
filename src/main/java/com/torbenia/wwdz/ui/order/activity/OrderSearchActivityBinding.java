/*
 * Binds a search screen's status view, empty view, input row, search field, result list and reset
 * and confirm buttons onto an activity, then routes taps on five views to its single
 * onClick(View). All lookups run before any listener is set, because four of the listeners go on
 * views read back from the activity's fields. The private fields exist only so unbind can detach
 * those five listeners.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.view.EmptyView;

public class OrderSearchActivityBinding<T extends OrderSearchActivity> implements Unbinder {
    private View solveView;
    /**
     * Apart from solveView, these fields point at the same views the activity holds; they are kept
     * only for unbind.
     */
    private View confirm;
    private View ivInputBar;
    private View reset;
    private View tvInputType;

    public OrderSearchActivityBinding(final T t, Finder finder, Object source) {
        t.vStatus = finder.findRequiredViewAsType(source, 2131299712, "field 'vStatus'", View.class);
        t.emptyView = finder.findRequiredViewAsType(source, 2131299704, "field 'emptyView'", EmptyView.class);
        t.rlInput = finder.findRequiredViewAsType(source, 2131299708, "field 'rlInput'", RelativeLayout.class);
        t.tvInputType = finder.findRequiredViewAsType(source, 2131299710, "field 'tvInputType'", TextView.class);
        t.cetInputSearch = finder.findRequiredViewAsType(source, 2131299703, "field 'cetInputSearch'", ClearEditText.class);
        t.ivInputBar = finder.findRequiredViewAsType(source, 2131299705, "field 'ivInputBar'", ImageView.class);
        t.recyclerView = finder.findRequiredViewAsType(source, 2131299709, "field 'recyclerView'", RecyclerView.class);
        t.btnReset = finder.findRequiredViewAsType(source, 2131299702, "field 'btnReset'", Button.class);
        t.btnConfirm = finder.findRequiredViewAsType(source, 2131299701, "field 'btnConfirm'", Button.class);
        // This view is not stored on the activity, so onClick can identify it only through the
        // View it receives.
        View solveView = finder.findRequiredView(source, 2131299706, "field '2131299706' and method 'click'");
        this.solveView = solveView;
        solveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        // Reads tvInputType back from the activity, so it depends on the lookup above; ivInputBar,
        // btnReset and btnConfirm below depend on theirs the same way.
        this.tvInputType = t.tvInputType;
        this.tvInputType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        this.ivInputBar = t.ivInputBar;
        this.ivInputBar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        this.reset = t.btnReset;
        this.reset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        this.confirm = t.btnConfirm;
        this.confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Detaches every listener set in the constructor and drops the binding's references. The
        // activity keeps its own view fields, and a second call throws NullPointerException on the
        // nulled fields.
        this.solveView.setOnClickListener(null);
        this.solveView = null;
        this.tvInputType.setOnClickListener(null);
        this.tvInputType = null;
        this.ivInputBar.setOnClickListener(null);
        this.ivInputBar = null;
        this.reset.setOnClickListener(null);
        this.reset = null;
        this.confirm.setOnClickListener(null);
        this.confirm = null;
    }
}
