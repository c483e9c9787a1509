/*
 * Placeholder view for the auction detail page. It inflates its skeleton layout and sets the inner
 * ShimmerFrameLayout's Shimmer configuration to null.
 */
package com.torbenia.wwdz.ui.item.auction.view.skeleton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torbenia.wwdz.R;

public class AuctionDetailVIPSkeletonView extends LinearLayout {

    public AuctionDetailVIPSkeletonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.auction_detail_vip_skeleton_view, this);
        // The layout must contain shimmer_layout, or the next call throws a NullPointerException
        // from the constructor.
        ShimmerFrameLayout shimmer = findViewById(R.id.shimmer_layout);
        shimmer.setShimmer(null);
    }

    public AuctionDetailVIPSkeletonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
