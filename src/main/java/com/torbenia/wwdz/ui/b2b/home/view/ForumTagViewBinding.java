/*
 * ButterKnife binding that assigns a ForumTagView's llTextTag container, icon, content text and
 * image tag from source, throwing if any is missing or of the wrong type.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ForumTagViewBinding<T extends ForumTagView> implements Unbinder {
    public ForumTagViewBinding(T target, Finder finder, Object source) {
        target.llTextTag = finder.findRequiredViewAsType(source, 2131299433, "field 'llTextTag'", LinearLayout.class);
        // Icon and content ids come from the shared module's R class; the other two are literal
        // ids.
        target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivImageTag = finder.findRequiredViewAsType(source, 2131298183, "field 'ivImageTag'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
