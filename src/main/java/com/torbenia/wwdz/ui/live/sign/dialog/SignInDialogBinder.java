/*
 * Binds a SignInDialog's view fields by id from the given source and sends clicks on five views to
 * the dialog's onClick. It keeps those five views so unbind can remove their listeners. The fields
 * are assigned first because four of the click views are taken from them. The live-star rule view
 * has no field and is looked up directly. findRequiredViewAsType fails when a view is missing or
 * of another type, so the dialog's layout must contain every id used here.
 */
package com.torbenia.wwdz.ui.live.sign.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;

public class SignInDialogBinder<T extends SignInDialog> implements Unbinder {

    /**
     * Each lookup finds the view and checks its type; the description string names the field in
     * the failure message.
     */
    public SignInDialogBinder(final T target, Finder finder, Object source) {
        target.rvGift = finder.findRequiredViewAsType(source, 2131300267, "field 'rvGift'", RecyclerView.class);
        target.rvCalendar = finder.findRequiredViewAsType(source, 2131300241, "field 'rvCalendar'", RecyclerView.class);
        target.ivCollapsible = finder.findRequiredViewAsType(source, 2131297958, "field 'ivCollapsible'", ImageView.class);
        target.ivRule = finder.findRequiredViewAsType(source, 2131298506, "field 'ivRule'", ImageView.class);
        target.cycleMsgVf = finder.findRequiredViewAsType(source, 2131303250, "field 'cycleMsgVf'", ViewsFlipper.class);
        target.tvSignState = finder.findRequiredViewAsType(source, 2131302711, "field 'tvSignState'", TextView.class);
        target.tvLiveStar = finder.findRequiredViewAsType(source, 2131301918, "field 'tvLiveStar'", TextView.class);
        target.tvSignCount = finder.findRequiredViewAsType(source, 2131302699, "field 'tvSignCount'", TextView.class);
        target.tvAllRecord = finder.findRequiredViewAsType(source, 2131300866, "field 'tvAllRecord'", TextView.class);
        target.ivStartHelper = finder.findRequiredViewAsType(source, 2131298313, "field 'ivStartHelper'", ImageView.class);
        target.scrollView = finder.findRequiredViewAsType(source, 2131300430, "field 'scrollView'", View.class);
        target.tvEmptyView = finder.findRequiredViewAsType(source, 2131297181, "field 'tvEmptyView'", TextView.class);
        target.progressBar = finder.findRequiredViewAsType(source, 2131297180, "field 'progressBar'", ProgressBar.class);
        target.rlStockInfo = finder.findRequiredViewAsType(source, 2131300171, "field 'rlStockInfo'", RelativeLayout.class);
        target.tvStockInfo = finder.findRequiredViewAsType(source, 2131302767, "field 'tvStockInfo'", TextView.class);
        // The click views reuse the fields bound above, so they must come after those lookups.
        view2131297958 = target.ivCollapsible;
        // DebouncingOnClickListener drops a click that comes too soon after another. onClick also
        // checks ClickFilter, so each tap passes both filters.
        view2131297958.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131298506 = target.ivRule;
        view2131298506.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Looked up with findRequiredView because no dialog field holds this view.
        view2131300050 = finder.findRequiredView(source, 2131300050, "field '2131300050' and method 'click'");
        view2131300050.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131302711 = target.tvSignState;
        view2131302711.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131300866 = target.tvAllRecord;
        view2131300866.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Kept only so unbind can remove the listeners it set.
     */
    private View view2131297958;
    private View view2131298506;
    private View view2131300050;
    private View view2131300866;
    private View view2131302711;

    /**
     * Clears the five listeners and references but leaves the dialog's fields set. A second call
     * would throw a NullPointerException, because the references are null after the first call.
     */
    @Override
    public void unbind() {
        this.view2131297958.setOnClickListener(null);
        this.view2131297958 = null;
        this.view2131298506.setOnClickListener(null);
        this.view2131298506 = null;
        this.view2131300050.setOnClickListener(null);
        this.view2131300050 = null;
        this.view2131302711.setOnClickListener(null);
        this.view2131302711 = null;
        this.view2131300866.setOnClickListener(null);
        this.view2131300866 = null;
    }
}
