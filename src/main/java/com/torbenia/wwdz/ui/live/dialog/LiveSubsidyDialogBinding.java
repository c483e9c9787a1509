/*
 * Assigns ten views to the target: title, tag, goods image and panel, close icon, price and market
 * price, confirm button, countdown and long tag image. No click handling is bound here, so unbind
 * is empty and the target keeps every view.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveSubsidyDialogBinding<T extends LiveSubsidyDialog> implements Unbinder {

    public LiveSubsidyDialogBinding(T target, Finder finder, Object source) {

        target.titleTv = finder.findRequiredViewAsType(source, 2131301619, "field 'titleTv'", TextView.class);
        target.tagTv = finder.findRequiredViewAsType(source, 2131301617, "field 'tagTv'", TextView.class);
        target.goodsImagePic = finder.findRequiredViewAsType(source, 2131298111, "field 'goodsImagePic'", ImageView.class);
        target.rlGoodsPanel = finder.findRequiredViewAsType(source, 2131299989, "field 'rlGoodsPanel'", RelativeLayout.class);
        // closeIv is only found, not wired; any click listener on it has to be set outside this
        // binding.
        target.closeIv = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'closeIv'", ImageView.class);
        target.priceTv = finder.findRequiredViewAsType(source, 2131301609, "field 'priceTv'", TextView.class);
        target.marketPriceTv = finder.findRequiredViewAsType(source, 2131301596, "field 'marketPriceTv'", TextView.class);
        target.confirmBtn = finder.findRequiredViewAsType(source, 2131296626, "field 'confirmBtn'", Button.class);
        target.countdownTv = finder.findRequiredViewAsType(source, 2131301575, "field 'countdownTv'", TextView.class);
        // longTagPicCompat is requested as an ImageView, so the layout's view under that id must
        // be one, or the lookup throws.
        target.longTagPicCompat = finder.findRequiredViewAsType(source, 2131301618, "field 'longTagPicCompat'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}
