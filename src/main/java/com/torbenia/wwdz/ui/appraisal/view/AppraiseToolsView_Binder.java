/*
 * Binds the RecyclerView and header of AppraiseToolsView from source in its constructor, using the
 * same ids as the target's @BindView fields; unbind leaves both fields set.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView;

public class AppraiseToolsView_Binder<T extends AppraiseToolsView> implements Unbinder {

    public AppraiseToolsView_Binder(final T target, Finder finder, Object source) {
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llMineHeaderToolTitle = finder.findRequiredViewAsType(source, R.id.llMineHeaderToolTitle, "field 'llMineHeaderToolTitle'", HeaderTitleWithRightButtonView.class);
  } 

  @Override
  public void unbind() {
  } 
}
