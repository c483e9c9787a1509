/*
 * Wires a SellerCenterShopSmallBView to its inflated layout. The constructor looks up each
 * required child view from source through the Finder and writes it into the target's fields. Seven
 * views get debounced click listeners that all forward to the target's single click(View) method.
 * The binder keeps its own references to those seven views so that unbind can detach their
 * listeners. Each listener holds the target, so unbind releases those references.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.avatar.DecorateUserAvatarView;

/**
 * The constructor does all the binding, so the target is fully populated once the binder exists.
 * unbind undoes only the listeners, not the field assignments.
 */
public class SellerCenterShopSmallBViewBinder<T extends SellerCenterShopSmallBView> implements Unbinder {
    /**
     * These seven fields hold the clickable views. unbind uses them to clear listeners, and they
     * are not read anywhere else.
     */
    private View topClickTarget;
    private View activeCollectionClickTarget;
    private View secondClickTarget;
    private View shopAvatarClickTarget;
    private View shopNameClickTarget;
    private View thirdClickTarget;
    private View shareClickTarget;

    public SellerCenterShopSmallBViewBinder(final T t, Finder finder, Object source) {
        // Each findRequiredViewAsType call throws if the id is missing from source or the view has
        // a different type. The layout must therefore contain every id listed here, or binding
        // fails at construction.
        t.mIvShopAvatar = finder.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'mIvShopAvatar'", DecorateUserAvatarView.class);
        t.mIvAvatarIcon = finder.findRequiredViewAsType(source, R.id.iv_avatar_icon, "field 'mIvAvatarIcon'", ImageView.class);
        t.mTvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        t.mTvActiveFansValue = finder.findRequiredViewAsType(source, R.id.tv_active_fans_value, "field 'mTvActiveFansValue'", TextView.class);
        t.mTvActiveFansText = finder.findRequiredViewAsType(source, R.id.tv_active_fans_text, "field 'mTvActiveFansText'", TextView.class);
        t.mTvActiveSpread = finder.findRequiredViewAsType(source, R.id.tv_active_spread, "field 'mTvActiveSpread'", TextView.class);
        t.mTvActiveCollectionValue = finder.findRequiredViewAsType(source, R.id.tv_active_collection_value, "field 'mTvActiveCollectionValue'", TextView.class);
        t.mTvActiveCollectionText = finder.findRequiredViewAsType(source, R.id.tv_active_collection_text, "field 'mTvActiveCollectionText'", TextView.class);
        t.mTvActiveCollectionSpread = finder.findRequiredViewAsType(source, R.id.tv_active_collection_spread, "field 'mTvActiveCollectionSpread'", TextView.class);
        t.mTvActiveCommunityValue = finder.findRequiredViewAsType(source, R.id.tv_active_community_value, "field 'mTvActiveCommunityValue'", TextView.class);
        t.mTvActiveCommunityText = finder.findRequiredViewAsType(source, R.id.tv_active_community_text, "field 'mTvActiveCommunityText'", TextView.class);
        t.mTvActiveCommunitySpread = finder.findRequiredViewAsType(source, R.id.tv_active_community_spread, "field 'mTvActiveCommunitySpread'", TextView.class);
        t.mLlLocation = finder.findRequiredViewAsType(source, R.id.ll_location, "field 'mLlLocation'", LinearLayout.class);
        t.mTvActiveCommunityLocation = finder.findRequiredViewAsType(source, R.id.tv_active_community_location, "field 'mTvActiveCommunityLocation'", TextView.class);
        t.mViewPersonalShow = finder.findRequiredViewAsType(source, R.id.view_personal_show_small_b, "field 'mViewPersonalShow'", PersonalShowSmallBView.class);
        t.mClActiveCollection = finder.findRequiredViewAsType(source, R.id.cl_active_collection, "field 'mClActiveCollection'", ConstraintLayout.class);
        t.mLlExpand = finder.findRequiredViewAsType(source, R.id.ll_expand, "field 'mLlExpand'", LinearLayout.class);
        t.mIvActiveCommunityIcon = finder.findRequiredViewAsType(source, R.id.iv_active_community_icon, "field 'mIvActiveCommunityIcon'", ImageView.class);
        t.mLlShareClick = finder.findRequiredViewAsType(source, R.id.ll_share_click, "field 'mLlShareClick'", LinearLayout.class);
        t.mCenterTaskBannerView = finder.findRequiredViewAsType(source, R.id.center_task_banner_view, "field 'mCenterTaskBannerView'", CenterTaskBannerView.class);
        t.sellerCenterStallView = finder.findRequiredViewAsType(source, R.id.sellerCenterStallView, "field 'sellerCenterStallView'", SellerCenterStallView.class);
        // The top container is found only for its click listener and is never stored on the
        // target.
        View topClickTarget = finder.findRequiredView(source, R.id.cl_top, "field '2131296818' and method 'click'");
        this.topClickTarget = topClickTarget;
        // Butter Knife's DebouncingOnClickListener drops clicks that arrive while an earlier
        // debounced click is still being handled. Rapid double taps therefore reach click only
        // once.
        topClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All seven listeners call the same method, so click(View) must tell the sources
                // apart by view id.
                t.click(view);
            }
        });
        // This reuses the view already assigned to mClActiveCollection above. The assignment must
        // stay after that lookup, or the field would still be null here.
        this.activeCollectionClickTarget = t.mClActiveCollection;
        this.activeCollectionClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        // Like the top container, this view exists only as a click target.
        View secondClickTarget = finder.findRequiredView(source, R.id.cl_second_click, "field '2131296817' and method 'click'");
        this.secondClickTarget = secondClickTarget;
        secondClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        // The avatar view is both a bound field and a click source. It relies on the earlier
        // lookup into mIvShopAvatar.
        this.shopAvatarClickTarget = t.mIvShopAvatar;
        this.shopAvatarClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        // This depends on mTvShopName having been assigned earlier in the constructor.
        this.shopNameClickTarget = t.mTvShopName;
        this.shopNameClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        View thirdClickTarget = finder.findRequiredView(source, R.id.tv_third_click, "field '2131302723' and method 'click'");
        this.thirdClickTarget = thirdClickTarget;
        thirdClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        // The share row was looked up earlier into mLlShareClick, and that same view gets the
        // listener here.
        this.shareClickTarget = t.mLlShareClick;
        this.shareClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind must be called at most once, because each field is set to null right after its
        // listener is cleared.
        this.topClickTarget.setOnClickListener(null);
        this.topClickTarget = null;
        this.activeCollectionClickTarget.setOnClickListener(null);
        this.activeCollectionClickTarget = null;
        this.secondClickTarget.setOnClickListener(null);
        this.secondClickTarget = null;
        this.shopAvatarClickTarget.setOnClickListener(null);
        this.shopAvatarClickTarget = null;
        this.shopNameClickTarget.setOnClickListener(null);
        this.shopNameClickTarget = null;
        this.thirdClickTarget.setOnClickListener(null);
        this.thirdClickTarget = null;
        this.shareClickTarget.setOnClickListener(null);
        this.shareClickTarget = null;
    }
}
