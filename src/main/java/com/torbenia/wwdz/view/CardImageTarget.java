/*
 * A Glide target for the lucky card banner: each drawable it gets is set on the card's ivBanner,
 * and a QrCodeRunnable is then posted so the QR code is sized after that view has laid out.
 */
package com.torbenia.wwdz.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.torbenia.wwdz.model.BannerModel;

class CardImageTarget extends DrawableImageViewTarget {
    final ResourceDialogLuckyCardView cardView;
    final BannerModel model;
    CardImageTarget(ResourceDialogLuckyCardView cardView, ImageView imageView, BannerModel model) {
        super(imageView);
        this.cardView = cardView;
        this.model = model;
    }

    @Override
    protected void setResource(@Nullable Drawable placeholder) {
        super.setResource(placeholder);
        cardView.ivBanner.setImageDrawable(placeholder);
        cardView.ivBanner.post(new QrCodeRunnable(this));
    }

}
