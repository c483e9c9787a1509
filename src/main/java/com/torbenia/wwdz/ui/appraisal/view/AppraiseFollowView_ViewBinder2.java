/*
 * Binds three user icons, a discussion text, a title and a NoTouchRecyclerView of an
 * AppraiseFollowView from source when the binder is constructed, and its unbind does nothing.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.live.signin.weight.NoTouchRecyclerView;

/**
 * tv_title comes from com.example.modelcommon.R, while every other id uses com.torbenia.wwdz.R. The
 * layout must carry that library id.
 */
public class AppraiseFollowView_ViewBinder2<T extends AppraiseFollowView> implements Unbinder {

    public AppraiseFollowView_ViewBinder2(final T target, Finder finder, Object source) {
    target.userIcon1 = finder.findRequiredViewAsType(source, com.torbenia.wwdz.R.id.userIcon1, "field 'userIcon1'", ImageView.class);
    target.userIcon2 = finder.findRequiredViewAsType(source, com.torbenia.wwdz.R.id.userIcon2, "field 'userIcon2'", ImageView.class);
    target.userIcon3 = finder.findRequiredViewAsType(source, com.torbenia.wwdz.R.id.userIcon3, "field 'userIcon3'", ImageView.class);
    target.tvDiscuss = finder.findRequiredViewAsType(source, com.torbenia.wwdz.R.id.tvDiscuss, "field 'tvDiscuss'", TextView.class);
    // The unqualified R here is the imported library R, which is why every other id in this
    // constructor is written with the full com.torbenia.wwdz.R package.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTopic = finder.findRequiredViewAsType(source, com.torbenia.wwdz.R.id.rvTopic, "field 'rvTopic'", NoTouchRecyclerView.class);
  } 

  @Override
  public void unbind() {
  } 
}
