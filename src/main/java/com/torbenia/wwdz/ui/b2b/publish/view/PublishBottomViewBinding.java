/*
 * Copies the five TextViews of a PublishBottomView from the source into its fields through the
 * Finder. Each lookup is required and cast to TextView, keyed by the same ids as the @BindView
 * annotations.
 */
package com.torbenia.wwdz.ui.b2b.publish.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PublishBottomViewBinding<T extends PublishBottomView> implements Unbinder {

    public PublishBottomViewBinding(T target, Finder finder, Object source) {
        target.tvSelectImage = finder.findRequiredViewAsType(source, 2131302562, "field 'tvSelectImage'", TextView.class);
        target.tvSelectVideo = finder.findRequiredViewAsType(source, 2131302567, "field 'tvSelectVideo'", TextView.class);
        target.tvSelectVote = finder.findRequiredViewAsType(source, 2131302568, "field 'tvSelectVote'", TextView.class);
        target.tvSelectFriend = finder.findRequiredViewAsType(source, 2131302560, "field 'tvSelectFriend'", TextView.class);
        target.tvPublish = finder.findRequiredViewAsType(source, 2131302312, "field 'tvPublish'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
