/*
 * Binds nine required views of the comment section into an OnePriceCommentView and sends clicks
 * from two views to the target's onViewClick. One clickable view is the bound
 * ll_comment_more_click field. The other is found by a raw numeric id, is never stored on the
 * target and is held only by this binding. unbind detaches both listeners and drops both
 * references.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class OnePriceCommentViewBinding<T extends OnePriceCommentView> implements Unbinder {
    /**
     * These two references exist so unbind can clear the listeners. clickView is reachable only
     * through this field.
     */
    private View commentMoreClickView;
    private View clickView;
    public OnePriceCommentViewBinding(final T target, Finder finder, Object source) {
        target.tv_all_comment = finder.findRequiredViewAsType(source, R.id.tv_all_comment, "field 'tv_all_comment'", TextView.class);
        target.tv_all_will = finder.findRequiredViewAsType(source, R.id.tv_all_will, "field 'tv_all_will'", TextView.class);
        target.iv_user_avatar = finder.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
        target.rv_comment = finder.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
        target.tv_comment_more = finder.findRequiredViewAsType(source, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
        target.iv_comment_more = finder.findRequiredViewAsType(source, R.id.iv_comment_more, "field 'iv_comment_more'", ImageView.class);
        target.tv_add_comment_click = finder.findRequiredViewAsType(source, R.id.tv_add_comment_click, "field 'tv_add_comment_click'", TextView.class);
        target.ll_comment_more_click = finder.findRequiredViewAsType(source, R.id.ll_comment_more_click, "field 'll_comment_more_click'", LinearLayout.class);
        target.ll_comment_empty = finder.findRequiredViewAsType(source, R.id.ll_comment_empty, "field 'll_comment_empty'", LinearLayout.class);
        // Set up after the field lookups because it reuses the target field that was just bound.
        commentMoreClickView = target.ll_comment_more_click;
        commentMoreClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Looked up by a numeric id as an untyped View, so the only requirement is that some view
        // with that id exists in the source. A missing view makes construction throw.
        clickView = finder.findRequiredView(source, 2131298981, "field '2131298981' and method 'click'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears the listeners in binding order. A second call would dereference the
        // already-nulled fields and throw.
        commentMoreClickView.setOnClickListener(null);
        commentMoreClickView = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
