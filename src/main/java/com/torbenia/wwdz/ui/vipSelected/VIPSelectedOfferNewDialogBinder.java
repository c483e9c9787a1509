package com.torbenia.wwdz.ui.vipSelected;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * Binds 6 view fields of VIPSelectedOfferNewDialog.
 * Created by VIPSelectedOfferNewDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class VIPSelectedOfferNewDialogBinder<T extends VIPSelectedOfferNewDialog> implements Unbinder {
  protected T target;

  public VIPSelectedOfferNewDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.vipSelectedOfferDialogView = finder.findRequiredViewAsType(source, R.id.vip_selected_offer_dialog_view, "field 'vipSelectedOfferDialogView'", VIPSelectedOfferNewDialogView.class);
    target.ivShadow = finder.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.lottieStamp = finder.findRequiredViewAsType(source, R.id.lottie_stamp, "field 'lottieStamp'", WwdzLottieAnimationView.class);
    target.lottieHammer = finder.findRequiredViewAsType(source, R.id.lottie_hammer, "field 'lottieHammer'", WwdzLottieAnimationView.class);
    target.lottieFlower = finder.findRequiredViewAsType(source, R.id.lottie_flower, "field 'lottieFlower'", WwdzLottieAnimationView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vipSelectedOfferDialogView = null;
    target.ivShadow = null;
    target.lottieStamp = null;
    target.lottieHammer = null;
    target.lottieFlower = null;
    target.ivClose = null;
    this.target = null;
  }
}
