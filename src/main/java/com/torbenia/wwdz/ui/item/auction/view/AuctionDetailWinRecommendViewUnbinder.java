/*
 * Fills the four view fields of an AuctionDetailWinRecommendView by looking up each id in the
 * source through ButterKnife's Finder. unbind leaves these fields set.
 */
package com.torbenia.wwdz.ui.item.auction.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AuctionDetailWinRecommendViewUnbinder<T extends AuctionDetailWinRecommendView> implements Unbinder {
    public AuctionDetailWinRecommendViewUnbinder(T target, Finder finder, Object source) {
        // findRequiredViewAsType fails when the id is absent or has a different view type, and its
        // error names the quoted field.
        target.tv_more = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.rv_recommend = finder.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
        target.ll_more_recommend = finder.findRequiredViewAsType(source, R.id.ll_more_recommend, "field 'll_more_recommend'", LinearLayout.class);
        target.cl_content = finder.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    }
    /**
     * Clears nothing, so the target keeps its views after unbind.
     */
    @Override
    public void unbind() {
    }
}
