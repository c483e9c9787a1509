package com.torbenia.wwdz.ui.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 11 view fields of PlatformIdentifyProgressView.
 * Created by PlatformIdentifyProgressView_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class PlatformIdentifyProgressView_ViewBinding<T extends PlatformIdentifyProgressView> implements Unbinder {
  protected T target;

  public PlatformIdentifyProgressView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivStepOne = finder.findRequiredViewAsType(source, R.id.iv_step_one, "field 'ivStepOne'", ImageView.class);
    target.tvStepOne = finder.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tvStepOne'", TextView.class);
    target.viewStepTwo = finder.findRequiredView(source, R.id.view_step_two, "field 'viewStepTwo'");
    target.ivStepTwo = finder.findRequiredViewAsType(source, R.id.iv_step_two, "field 'ivStepTwo'", ImageView.class);
    target.tvStepTwo = finder.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
    target.viewStepThree = finder.findRequiredView(source, R.id.view_step_three, "field 'viewStepThree'");
    target.ivStepThree = finder.findRequiredViewAsType(source, R.id.iv_step_three, "field 'ivStepThree'", ImageView.class);
    target.tvStepThree = finder.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
    target.viewStepFour = finder.findRequiredView(source, R.id.view_step_four, "field 'viewStepFour'");
    target.ivStepFour = finder.findRequiredViewAsType(source, R.id.iv_step_four, "field 'ivStepFour'", ImageView.class);
    target.tvStepFour = finder.findRequiredViewAsType(source, R.id.tv_step_four, "field 'tvStepFour'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivStepOne = null;
    target.tvStepOne = null;
    target.viewStepTwo = null;
    target.ivStepTwo = null;
    target.tvStepTwo = null;
    target.viewStepThree = null;
    target.ivStepThree = null;
    target.tvStepThree = null;
    target.viewStepFour = null;
    target.ivStepFour = null;
    target.tvStepFour = null;
    this.target = null;
  }
}
