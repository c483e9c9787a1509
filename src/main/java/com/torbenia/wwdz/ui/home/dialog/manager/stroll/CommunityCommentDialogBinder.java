/*
 * Binds the views and clicks of a CommunityCommentDialog. The constructor resolves twenty-one
 * views by id into the target's fields, covering the comment lists, the empty state, the author
 * header, the follow and shop buttons, the circle info and the live indicator. It then attaches
 * debouncing click listeners to five views, and each listener forwards to target.onViewClick(v).
 * Four of the five reuse views just stored in the target instead of looking them up again, so the
 * field assignments must run first. The five views are kept here so unbind can detach their
 * listeners.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.home.view.stroll.CommunityCommentBottomView;

public class CommunityCommentDialogBinder<T extends CommunityCommentDialog> implements Unbinder {
    /**
     * These are the views carrying a listener from this binder, kept so unbind can clear them. All
     * are null after unbind.
     */
    private View actionView;
    private View authorView;
    private View followView;
    private View goShopView;
    private View headerView;

    public CommunityCommentDialogBinder(final T target, Finder finder, Object source) {
        // Each lookup is required and typed. A missing id, or a view of another class at that id,
        // makes the Finder throw during construction, before any listener is attached.
        target.tvSelfCommentUp = finder.findRequiredViewAsType(source, 2131301184, "field 'tvSelfCommentUp'", TextView.class);
        target.topRecycleView = finder.findRequiredViewAsType(source, 2131300778, "field 'topRecycleView'", RecyclerView.class);
        target.tvCommentNum = finder.findRequiredViewAsType(source, 2131301177, "field 'tvCommentNum'", TextView.class);
        target.recyclerViewComments = finder.findRequiredViewAsType(source, 2131300251, "field 'recyclerViewComments'", RecyclerView.class);
        target.llyEmptyComment = finder.findRequiredViewAsType(source, 2131299121, "field 'llyEmptyComment'", LinearLayout.class);
        // The view at this id must really be the app's CommunityCommentBottomView, because the
        // lookup casts to that class.
        target.commentBottomView = finder.findRequiredViewAsType(source, 2131300201, "field 'commentBottomView'", CommunityCommentBottomView.class);
        target.mNsvComment = finder.findRequiredViewAsType(source, 2131299666, "field 'mNsvComment'", NestedScrollView.class);
        target.ivHeader = finder.findRequiredViewAsType(source, 2131298148, "field 'ivHeader'", ImageView.class);
        target.tvAuthor = finder.findRequiredViewAsType(source, 2131300968, "field 'tvAuthor'", TextView.class);
        target.clUserInfo = finder.findRequiredViewAsType(source, 2131296920, "field 'clUserInfo'", ConstraintLayout.class);
        target.mTvFollow = finder.findRequiredViewAsType(source, 2131301870, "field 'mTvFollow'", TextView.class);
        target.mTextGoShop = finder.findRequiredViewAsType(source, 2131301558, "field 'mTextGoShop'", TextView.class);
        target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tvCircleTitle = finder.findRequiredViewAsType(source, 2131301150, "field 'tvCircleTitle'", TextView.class);
        target.llCircleContent = finder.findRequiredViewAsType(source, 2131299064, "field 'llCircleContent'", LinearLayout.class);
        target.tvPublishTime = finder.findRequiredViewAsType(source, 2131302316, "field 'tvPublishTime'", TextView.class);
        target.ivLiveIcon = finder.findRequiredViewAsType(source, 2131298292, "field 'ivLiveIcon'", ImageView.class);
        // lvLive is cast to LottieAnimationView, so the layout must use a Lottie view at this id.
        target.lvLive = finder.findRequiredViewAsType(source, 2131298764, "field 'lvLive'", LottieAnimationView.class);
        target.headBg = finder.findRequiredViewAsType(source, 2131297550, "field 'headBg'", View.class);
        target.flHead = finder.findRequiredViewAsType(source, 2131297380, "field 'flHead'", FrameLayout.class);
        // All five listeners call the same target.onViewClick. They pass the clicked view, so the
        // handler can branch on its id.
        View view = target.ivHeader;
        this.headerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = target.tvAuthor;
        this.authorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = target.mTvFollow;
        this.followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = target.mTextGoShop;
        this.goShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // This is the only clickable view not kept in a target field. It is found by id here and
        // referenced solely through actionView.
        view = finder.findRequiredView(source, 2131297963, "field '2131297963' and method 'click'");
        this.actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind assumes the constructor completed and that unbind has not run before. After this
        // block all five fields are null.
        this.headerView.setOnClickListener(null);
        this.headerView = null;
        this.authorView.setOnClickListener(null);
        this.authorView = null;
        this.followView.setOnClickListener(null);
        this.followView = null;
        this.goShopView.setOnClickListener(null);
        this.goShopView = null;
        this.actionView.setOnClickListener(null);
        this.actionView = null;
    }
}
