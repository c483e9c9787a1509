/*
 * Placeholder view for the auction detail page. It inflates its skeleton layout, sets the shimmer
 * container's configuration to null, and keeps the background ImageView so callers can give it a
 * drawable.
 */
package com.torbenia.wwdz.ui.item.auction.view.skeleton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torbenia.wwdz.R;

public class AuctionDetailWINSkeletonView extends LinearLayout {

    /**
     * Looked up once in initView; it is null only if the layout has no iv_background.
     */
    private ImageView backgroundView;

    public AuctionDetailWINSkeletonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.auction_detail_win_skeleton_view, this);
        ShimmerFrameLayout shimmer = findViewById(R.id.shimmer_layout);
        shimmer.setShimmer(null);
        backgroundView = findViewById(R.id.iv_background);
    }

    public void setSkeletonBackground(Drawable drawable) {
        // The null check lets callers set a background even when no background image view was
        // found.
        if (backgroundView != null) {
            backgroundView.setBackground(drawable);
        }
    }

    public AuctionDetailWINSkeletonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
