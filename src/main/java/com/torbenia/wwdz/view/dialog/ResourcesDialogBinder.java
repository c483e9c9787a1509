/*
 * Fills the four resource-panel view fields of a ResourcesDialog by finding each required view in
 * source by its id and casting it to that field's view type. Butterknife's finder stops with an
 * error naming the field if a view is missing or has another type, so the bound layout must
 * contain all four ids.
 */
package com.torbenia.wwdz.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.ResourceDialogAppraisalView;
import com.torbenia.wwdz.view.ResourceDialogLuckyCardView;
import com.torbenia.wwdz.view.ResourceDialogProtocolContentView;
import com.torbenia.wwdz.view.ResourceDialogResourceView;

public class ResourcesDialogBinder<T extends ResourcesDialog> implements Unbinder {
  public ResourcesDialogBinder(final T target, Finder finder, Object source) {
    // All binding happens in the constructor, so creating the binder is what assigns the fields.
    target.mResourceDialogResourceView = finder.findRequiredViewAsType(source, R.id.resource_dialog_resource_view, "field 'mResourceDialogResourceView'", ResourceDialogResourceView.class);
    target.mResourceDialogLuckyCardView = finder.findRequiredViewAsType(source, R.id.resource_dialog_luckycard_view, "field 'mResourceDialogLuckyCardView'", ResourceDialogLuckyCardView.class);
    target.mResourceDialogProtocolView = finder.findRequiredViewAsType(source, R.id.resource_dialog_protocol_view, "field 'mResourceDialogProtocolView'", ResourceDialogProtocolContentView.class);
    target.mResourceDialogAppraisalView = finder.findRequiredViewAsType(source, R.id.resource_dialog_appraisal_view, "field 'mResourceDialogAppraisalView'", ResourceDialogAppraisalView.class);
  }

  @Override
  public void unbind() {
  }
}
