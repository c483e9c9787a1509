/*
 * Binds the protocol dialog's container and its four TextViews, for content, cancel, sure and
 * title, into the target's fields. Each lookup is required, so the layout must contain all five
 * ids; the binder adds no click listeners, which is why unbind is empty.
 */
package com.torbenia.wwdz.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ResourceDialogProtocolContentViewBinder<T extends ResourceDialogProtocolContentView> implements Unbinder {
  public ResourceDialogProtocolContentViewBinder(T target, Finder finder, Object object) {
    target.rlProtocol = finder.findRequiredViewAsType(object, R.id.rl_protocol, "field 'rlProtocol'", RelativeLayout.class);
    target.tvProtocolContent = finder.findRequiredViewAsType(object, R.id.tv_protocol_content, "field 'tvProtocolContent'", TextView.class);
    target.tvProtocolCancel = finder.findRequiredViewAsType(object, R.id.tv_protocol_cancel, "field 'tvProtocolCancel'", TextView.class);
    target.tvProtocolSure = finder.findRequiredViewAsType(object, R.id.tv_protocol_sure, "field 'tvProtocolSure'", TextView.class);
    target.tvProtocolTitle = finder.findRequiredViewAsType(object, R.id.tv_protocol_title, "field 'tvProtocolTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
