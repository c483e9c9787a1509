package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.view.EmptyView;

public class SourceCodeListActivityBinder<T extends SourceCodeListActivity> implements Unbinder {
    private View nextButtonView;

    /**
     * Lookups are required and throw on a missing id or a wrong class. The list and empty view are
     * the ones BaseListActivity.initRecyclerView sets up, and the right title is the title bar's
     * right text.
     */
    public SourceCodeListActivityBinder(final T target, Finder finder, Object source) {
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", EasyRecyclerView.class);
        target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.tvSourceCodeStatus = finder.findRequiredViewAsType(source, 2131302731, "field 'tvSourceCodeStatus'", TextView.class);
        target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.tvRightTitle = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightTitle'", TextView.class);
        // The listener is set only after btnNext is bound. Clicks call onViewClicked() without
        // passing the view.
        this.nextButtonView = target.btnNext;
        nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Call once; a second call hits the nulled field.
     */
    @Override
    public void unbind() {
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
