/*
 * Binds the publish container, the publish button text and its free-tip text of an
 * AppraiseIdentifyBottomView from source in the constructor; unbind does nothing.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AppraiseIdentifyBottomView_ViewBinder2<T extends AppraiseIdentifyBottomView> implements Unbinder {

    public AppraiseIdentifyBottomView_ViewBinder2(final T target, Finder finder, Object source) {
    target.llPublish = finder.findRequiredViewAsType(source, R.id.llPublish, "field 'llPublish'", LinearLayout.class);
    target.btnPublish = finder.findRequiredViewAsType(source, R.id.btnPublish, "field 'btnPublish'", TextView.class);
    target.btnPublishFreeTip = finder.findRequiredViewAsType(source, R.id.btnPublishFreeTip, "field 'btnPublishFreeTip'", TextView.class);
  } 

  @Override
  public void unbind() {
  } 
}
