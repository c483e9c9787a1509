/*
 * Looks up eight child views of a bulletin view through ButterKnife's Finder and stores them in
 * the target's fields. It also wires two of them, llDown and rlUp, to the target's onViewClicked
 * handler. All binding happens in the constructor, and unbind later detaches those two listeners
 * through the view references this binder keeps.
 */
package com.torbenia.wwdz.ui.live.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.RoundedImageView;

public class BulletinViewBinder<T extends BulletinView> implements Unbinder {
  /**
   * Held only so unbind can clear the listener set on llDown; unbind never touches the target's
   * own field.
   */
  private View llDownView;

  private View rlUpView;

  public BulletinViewBinder(final T target, Finder finder, Object source) {
    // Each lookup is required, so a missing view, or one of another class, makes the Finder throw
    // before any listener is attached.
    target.llDown = finder.findRequiredViewAsType(source, 2131299438, "field 'llDown'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlUp = finder.findRequiredViewAsType(source, 2131300188, "field 'rlUp'", RelativeLayout.class);
    target.scrollViewContent = finder.findRequiredViewAsType(source, 2131300503, "field 'scrollViewContent'", LinearLayout.class);
    target.ivImg = finder.findRequiredViewAsType(source, 2131298189, "field 'ivImg'", RoundedImageView.class);
    target.tvTopShrink = finder.findRequiredViewAsType(source, 2131302918, "field 'tvTopShrink'", TextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, 2131300430, "field 'scrollView'", ScrollView.class);
    View view = target.llDown;
    this.llDownView = view;
    // Both clickable views share one handler, and each passes it the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1View) {
        target.onViewClicked(param1View);
      }
    });
    view = target.rlUp;
    this.rlUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1View) {
        target.onViewClicked(param1View);
      }
    });
  }

  @Override
  public void unbind() {
    // Expects a single call after construction, since the references are nulled here and cannot be
    // used again.
    this.llDownView.setOnClickListener(null);
    this.llDownView = null;
    this.rlUpView.setOnClickListener(null);
    this.rlUpView = null;
  }
}
