/*
 * ButterKnife binding that fills thirteen view fields of a ForumContentView, covering the head
 * images, the live animation, name and time labels, tag and certification views, the description
 * and the follow view. Every assignment happens in the constructor in one pass over source, and
 * unbind is empty, so nothing is released.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.b2b.view.CertificationIconView;

public class ForumContentViewBinding<T extends ForumContentView> implements Unbinder {
    /**
     * Any missing id or type mismatch throws from findRequiredViewAsType, so the layout must
     * contain all thirteen views.
     */
    public ForumContentViewBinding(T target, Finder finder, Object source) {
        target.ivHead = finder.findRequiredViewAsType(source, 2131298143, "field 'ivHead'", ImageView.class);
        target.ivHeadStoke = finder.findRequiredViewAsType(source, 2131298147, "field 'ivHeadStoke'", View.class);
        target.ivHeadIcon = finder.findRequiredViewAsType(source, 2131298145, "field 'ivHeadIcon'", ImageView.class);
        target.llHeadLiving = finder.findRequiredViewAsType(source, 2131299157, "field 'llHeadLiving'", LinearLayout.class);
        target.ivLivingAnim = finder.findRequiredViewAsType(source, 2131298330, "field 'ivLivingAnim'", ImageView.class);
        // Name, time and description use ids from the shared module's R class; the other lookups
        // use literal id values.
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.viewNewCircle = finder.findRequiredViewAsType(source, 2131303513, "field 'viewNewCircle'", NewCircleIView.class);
        target.ivTag = finder.findRequiredViewAsType(source, 2131298664, "field 'ivTag'", CertificationIconView.class);
        target.forumTagView = finder.findRequiredViewAsType(source, 2131303143, "field 'forumTagView'", ForumTagView.class);
        // tvDesc is cast to TheSuffixTitleView, so the view with this id in the layout must be
        // one.
        target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TheSuffixTitleView.class);
        target.viewFollow = finder.findRequiredViewAsType(source, 2131303412, "field 'viewFollow'", MyFollowView.class);
        target.ivItemIcon = finder.findRequiredViewAsType(source, 2131298227, "field 'ivItemIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
