package com.torbenia.wwdz.ui.classify.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.classify.view.ClassifyHeadSelectView;
import com.torbenia.wwdz.ui.classify.view.ClassifyLabelLayout;

/**
 * Assigns selectView and labelView as required views. The id of view_select comes from
 * com.example.modelcommon.R, while view_label's comes from com.torbenia.wwdz.R.
 */
public class ClassifyResultFragmentUnbinder<T extends ClassifyResultFragment> implements Unbinder {

  public ClassifyResultFragmentUnbinder(T target, Finder finder, Object source) {
    target.selectView = finder.findRequiredViewAsType(source, R.id.view_select, "field 'selectView'", ClassifyHeadSelectView.class);
    target.labelView = finder.findRequiredViewAsType(source, com.torbenia.wwdz.R.id.view_label, "field 'labelView'", ClassifyLabelLayout.class);
  }

  /**
   * Does nothing; both fields stay assigned after unbind.
   */
  @Override
  public void unbind() {
  }
}
