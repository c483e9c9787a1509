/*
 * Assigns the two views of SimilarTransactionsInfo, the RecyclerView and the title text, from
 * source with ButterKnife's Finder. Either id missing or mistyped throws, and unbind does nothing.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class SimilarTransactionsInfoUnbinder<T extends SimilarTransactionsInfo> implements Unbinder {
    public SimilarTransactionsInfoUnbinder(T target, Finder finder, Object source) {
        target.rvSimilar = finder.findRequiredViewAsType(source, R.id.rv_similar, "field 'rvSimilar'", RecyclerView.class);
        target.tv_similar_title = finder.findRequiredViewAsType(source, R.id.tv_similar_title, "field 'tv_similar_title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
