package com.torbenia.wwdz.ui.shop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.callback.ConfirmListener;
import com.torbenia.wwdz.model.BannerModel;

/**
 * Red packet / advert popup of the home page: one loaded image and a close button. Built with
 * {@link AdvertDialog}. A tap on the image calls onNext, the close button onExit; both close it.
 */
public class RedPackageDialog extends Dialog {

    private BannerModel banner;

    private RedPackageDialog(Context context) {
        super(context, com.mobile.auth.R.style.Theme_AppCompat_Dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public BannerModel getBanner() {
        return banner;
    }

    public static class AdvertDialog {
        private final RedPackageDialog dialog;
        private final View contentView;
        private ConfirmListener listener;
        private Bitmap image;

        public AdvertDialog(Activity activity) {
            dialog = new RedPackageDialog(activity);
            contentView = LayoutInflater.from(activity).inflate(R.layout.ads_dialog_banner, null, false);
        }

        public AdvertDialog setConfirmListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public AdvertDialog setImage(Bitmap image) {
            this.image = image;
            return this;
        }

        public AdvertDialog setBanner(BannerModel banner) {
            dialog.banner = banner;
            return this;
        }

        public RedPackageDialog build() {
            ImageView imageView = contentView.findViewById(R.id.iv_ads);
            View closeView = contentView.findViewById(R.id.iv_close);
            imageView.setImageBitmap(image);
            imageView.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNext();
                }
            });
            closeView.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onExit();
                }
            });
            dialog.setContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return dialog;
        }
    }
}
