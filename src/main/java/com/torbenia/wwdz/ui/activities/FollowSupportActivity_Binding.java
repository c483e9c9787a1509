/*
 * Assigns FollowSupportActivity's six view fields without annotation processing. It looks each one
 * up by id in source through the Finder and casts it to the class declared on the activity. The R
 * ids used here must name the same views as the R2 ids in the activity's BindView annotations.
 */
package com.torbenia.wwdz.ui.activities;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;

/**
 * @描述:@BindView注解替换类
 **/

public class FollowSupportActivity_Binding<T extends FollowSupportActivity> implements Unbinder {
  public FollowSupportActivity_Binding(T target, Finder finder, Object source) {
      target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyView'", EmptyView.class);
      target.mLlViews = finder.findRequiredViewAsType(source, R.id.ll_views, "field 'mLlViews'", LinearLayout.class);
      target.mTvFollowTitle = finder.findRequiredViewAsType(source, R.id.tv_follow_title, "field 'mTvFollowTitle'", TextView.class);
      target.mLlImagesOne = finder.findRequiredViewAsType(source, R.id.ll_images_one, "field 'mLlImagesOne'", LinearLayout.class);
      target.mRvImages = finder.findRequiredViewAsType(source, R.id.rv_images, "field 'mRvImages'", EasyRecyclerView.class);
      target.mLlImagesContent = finder.findRequiredViewAsType(source, R.id.ll_images_content, "field 'mLlImagesContent'", LinearLayout.class);
    }

  /**
   * Empty unbind: the activity's view fields are not cleared.
   */
  @Override public void unbind() {
  }
}
