/*
 * Assigns twelve child views of the welcome animation to LiveUserWelcomeAnimView fields: three
 * RelativeLayout entrance containers, four custom-font text views, an image for the user level, a
 * rank Lottie animation and two more images. Each lookup is required and typed, so a layout
 * missing any of these ids, or holding one with a different class, fails during construction
 * rather than leaving a null field. No listeners are attached, so nothing needs releasing
 * afterwards.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

public class LiveUserWelcomeAnimViewBinding<T extends LiveUserWelcomeAnimView> implements Unbinder {
  /**
   * The Finder decides how each id is resolved against source, which may be an activity, a view or
   * a dialog depending on the Finder passed in.
   */
  public LiveUserWelcomeAnimViewBinding(T target, Finder finder, Object source) {
    target.rl_user_welcome_enter = finder.findRequiredViewAsType(source, R.id.rl_user_welcome_enter, "field 'rl_user_welcome_enter'", RelativeLayout.class);
    target.tv_welcome_style_1 = finder.findRequiredViewAsType(source, R.id.tv_welcome_style_1, "field 'tv_welcome_style_1'", CustomFontSizeTextView.class);
    target.rl_welcome_style_2 = finder.findRequiredViewAsType(source, R.id.rl_welcome_style_2, "field 'rl_welcome_style_2'", RelativeLayout.class);
    target.tv_welcome_style_2 = finder.findRequiredViewAsType(source, R.id.tv_welcome_style_2, "field 'tv_welcome_style_2'", CustomFontSizeTextView.class);
    target.iv_welcome_user_level = finder.findRequiredViewAsType(source, R.id.iv_welcome_user_level, "field 'iv_welcome_user_level'", ImageView.class);
    target.tv_welcome_style_3 = finder.findRequiredViewAsType(source, R.id.tv_welcome_style_3, "field 'tv_welcome_style_3'", CustomFontSizeTextView.class);
    target.rl_user_list_rank_enter = finder.findRequiredViewAsType(source, R.id.rl_user_list_rank_enter, "field 'rl_user_list_rank_enter'", RelativeLayout.class);
    target.tv_user_list_rank = finder.findRequiredViewAsType(source, R.id.tv_user_list_rank, "field 'tv_user_list_rank'", CustomFontSizeTextView.class);
    // The rank animation uses the app's own Lottie view class, so a plain view with this id fails
    // the typed lookup.
    target.lottie_user_list_rank = finder.findRequiredViewAsType(source, R.id.lottie_user_list_rank, "field 'lottie_user_list_rank'", WwdzLottieAnimationView.class);
    target.iv_user_list_rank = finder.findRequiredViewAsType(source, R.id.iv_user_list_rank, "field 'iv_user_list_rank'", ImageView.class);
    target.rl_single_anim_enter = finder.findRequiredViewAsType(source, R.id.rl_single_anim_enter, "field 'rl_single_anim_enter'", RelativeLayout.class);
    target.iv_single_image = finder.findRequiredViewAsType(source, R.id.iv_single_image, "field 'iv_single_image'", ImageView.class);
  }

  /**
   * Left empty: the fields set in the constructor stay assigned after unbind.
   */
  @Override
  public void unbind() {
  }
}
