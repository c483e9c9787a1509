/*
 * Binds the five resource-dialog content views of a HomeResourceDialog. The constructor looks up
 * each view by resource id in the given source through the Finder, casts it to its expected view
 * class and stores it in the matching target field. ButterKnife's findRequiredViewAsType fails
 * when a view is absent or of another type, so the layout must contain all five.
 */
package com.torbenia.wwdz.ui.home.dialog.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.ResourceDialogAppraisalView;
import com.torbenia.wwdz.view.ResourceDialogC2cShareView;
import com.torbenia.wwdz.view.ResourceDialogLuckyCardView;
import com.torbenia.wwdz.view.ResourceDialogProtocolContentView;
import com.torbenia.wwdz.view.ResourceDialogResourceView;

public class HomeResourceDialog_ViewBinding<T extends HomeResourceDialog> implements Unbinder {
  public HomeResourceDialog_ViewBinding(T target, Finder finder, Object source) {
    target.mResourceDialogResourceView = finder.findRequiredViewAsType(source, 2131299897,
        "field 'mResourceDialogResourceView'", ResourceDialogResourceView.class);
    target.mResourceDialogLuckyCardView = finder.findRequiredViewAsType(source, 2131299895,
        "field 'mResourceDialogLuckyCardView'", ResourceDialogLuckyCardView.class);
    target.mResourceDialogProtocolView = finder.findRequiredViewAsType(source, 2131299896,
        "field 'mResourceDialogProtocolView'", ResourceDialogProtocolContentView.class);
    target.mResourceDialogAppraisalView = finder.findRequiredViewAsType(source, 2131299893,
        "field 'mResourceDialogAppraisalView'", ResourceDialogAppraisalView.class);
    target.mResourceDialogC2cShareView = finder.findRequiredViewAsType(source, 2131299894,
        "field 'mResourceDialogC2cShareView'", ResourceDialogC2cShareView.class);
  }

  /**
   * Nothing is released here, so the target keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
