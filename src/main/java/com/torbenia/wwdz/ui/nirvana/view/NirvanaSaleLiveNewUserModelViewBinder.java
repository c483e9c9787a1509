/*
 * Binds the views of a NirvanaSaleLiveNewUserModelView to its fields. The constructor looks up
 * seven views in the given source by resource id, each through findRequiredViewAsType. It stores
 * each view, cast to its declared class, on the target. The lookups run once, at construction, so
 * the target's fields are filled only after this binder has been created.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class NirvanaSaleLiveNewUserModelViewBinder<T extends NirvanaSaleLiveNewUserModelView> implements Unbinder {
  /**
   * Each lookup puts the field name in its message string, so a view that is missing from the
   * layout or has the wrong class is reported under that field's name. No lookup depends on
   * another, so their order does not matter.
   */
  public NirvanaSaleLiveNewUserModelViewBinder(final T target, Finder finder, Object source) {
    target.iv_new_user_bg = finder.findRequiredViewAsType(source, R.id.iv_new_user_bg, "field 'iv_new_user_bg'", ImageView.class);
    target.iv_new_user_left_img = finder.findRequiredViewAsType(source, R.id.iv_new_user_left_img, "field 'iv_new_user_left_img'", TrackImageView.class);
    target.cl_live_new_user_title = finder.findRequiredViewAsType(source, R.id.cl_live_new_user_title, "field 'cl_live_new_user_title'", ConstraintLayout.class);
    target.iv_new_user_title_bg = finder.findRequiredViewAsType(source, R.id.iv_new_user_title_bg, "field 'iv_new_user_title_bg'", ImageView.class);
    target.iv_live_ing = finder.findRequiredViewAsType(source, R.id.iv_live_ing, "field 'iv_live_ing'", WwdzLottieAnimationView.class);
    target.tv_live_new_user_title = finder.findRequiredViewAsType(source, R.id.tv_live_new_user_title, "field 'tv_live_new_user_title'", TextView_.class);
    target.rv_new_user = finder.findRequiredViewAsType(source, R.id.rv_new_user, "field 'rv_new_user'", RecyclerView.class);
  }

  /**
   * Releases nothing, so every field assigned in the constructor stays set on the target after
   * unbind.
   */
  @Override
  public void unbind() {
  }
}
