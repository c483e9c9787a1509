/*
 * ButterKnife binding that assigns a PostCommentsView its CertificationIconView, user name and
 * tvNum labels, and the tvBrightCommentText text and tvBrightCommentImage image, all located by id
 * in source.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.b2b.view.CertificationIconView;

public class PostCommentsViewBinding<T extends PostCommentsView> implements Unbinder {
  public PostCommentsViewBinding(T target, Finder finder, Object source) {
    // ivTag uses the same id and type as ivTag in ForumContentViewBinding, so both layouts share
    // that certification view id.
    target.ivTag = finder.findRequiredViewAsType(source, 2131298664, "field 'ivTag'", CertificationIconView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, 2131302959, "field 'tvUserName'", TextView.class);
    target.tvNum = finder.findRequiredViewAsType(source, 2131302098, "field 'tvNum'", TextView.class);
    target.tvBrightCommentText = finder.findRequiredViewAsType(source, 2131301058, "field 'tvBrightCommentText'", TextView.class);
    target.ivBrightCommentImage = finder.findRequiredViewAsType(source, 2131297905, "field 'ivBrightCommentImage'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
