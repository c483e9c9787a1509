/*
 * Posted to the banner view's queue after the banner image is set, this sizes the QR code image
 * and pins it to the card's bottom right, scaled to the banner's real width, then loads its bitmap
 * from the model's QR code URL.
 */
package com.torbenia.wwdz.view;

import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.ScreenUtils2;

class QrCodeRunnable implements Runnable {
    final CardImageTarget target;

    QrCodeRunnable(CardImageTarget cardImageTarget) {
        this.target = cardImageTarget;
    }

    @Override
    public void run() {

        // With no QR code URL nothing runs, so ivQrCode keeps its layout size and current image.
        if (!TextUtils.isEmpty(target.model.getQRcodeUrl())) {
            //按底图 295dp 宽度的比例计算二维码的尺寸和边距
            float sizeScale = ((float) target.cardView.ivBanner.getWidth() / (float) ScreenUtils2.dpToPx(target.cardView.getContext(), 295.0f));
            float qrCodeWidth = ScreenUtils2.dpToPx(target.cardView.getContext(), 43.0f);
            float qrCodeHeight = ScreenUtils2.dpToPx(target.cardView.getContext(), 43.0f);
            float qrToBottom = ScreenUtils2.dpToPx(target.cardView.getContext(), 18.0f);
            float qrToRight = ScreenUtils2.dpToPx(target.cardView.getContext(), 20.0f);
            // At a banner exactly 295dp wide the scale is 1, giving a 43dp square with 20dp right
            // and 18dp bottom margins; at 590dp all of these double, and a banner width of 0 gives
            // a 0 by 0 image.
            ConstraintLayout.LayoutParams qrCodeLp = new ConstraintLayout.LayoutParams(Math.round(qrCodeWidth * sizeScale), Math.round(qrCodeHeight * sizeScale));
            qrCodeLp.rightMargin = Math.round(qrToRight * sizeScale);
            qrCodeLp.bottomMargin = Math.round(qrToBottom * sizeScale);
            qrCodeLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            qrCodeLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;

            // The margins only take effect because the new params pin the right and bottom edges
            // to the parent.
            target.cardView.ivQrCode.setLayoutParams(qrCodeLp);
            target.cardView.ivQrCode.requestLayout();
            target.cardView.ivQrCode.setImageBitmap(ImageUtils.loadBitmap(target.model.getQRcodeUrl()));
        }
    }
}
