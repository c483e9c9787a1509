/*
 * Resizes the preview image to the loaded photo's aspect ratio, maps the overlay's screen
 * coordinates onto the resized preview, loads the gallery bitmap into the overlay, then posts its
 * scaling and starts a delayed album save. It runs on the UI thread after layout, because it reads
 * the preview's height.
 */
package com.torbenia.wwdz.ui.goods.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbenia.wwdz.util.ScreenUtils2;

class PreviewLayoutTask implements Runnable{
    final float scale;
    final PhotoPreviewTarget target;

    PreviewLayoutTask(PhotoPreviewTarget target, float scale) {
        this.target = target;
        this.scale = scale;
    }

    @Override
    public void run() {
        float previewHeight = target.activity.ivPreview.getHeight();
        // For example, a preview height of 1600 px and a scale of 2.0 gives a width of 800 px.
        int targetWidth = Math.round(1 / scale * previewHeight);//高度 除以 高宽比值 = 宽度

        target.activity.ivPreview.getLayoutParams().width = targetWidth;
        target.activity.ivPreview.requestLayout();

        // The preview width as a share of the screen width scales both the overlay's x offset and
        // its size. An 800 px preview on a 1080 px screen gives about 0.74.
        float galleryToPreviewScale = (float) targetWidth / ScreenUtils2.getScreenWidth(target.activity);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) target.activity.ivGallery.getLayoutParams();
        params.leftMargin = Math.round(target.previewX * galleryToPreviewScale);
        // The y offset is scaled by preview height over screen height, not by the width ratio used
        // for x. With 1600 px over 2400 px, a y of 600 becomes 400.
        params.topMargin = Math.round(target.previewY * previewHeight / (ScreenUtils2.getScreenHeight(target.activity)));
        target.activity.ivGallery.requestLayout();

        Bitmap myBitmap = BitmapFactory.decodeFile(target.galleryPath);
        target.activity.ivGallery.setImageBitmap(myBitmap);

        target.activity.ivGallery.post(new GalleryScaleTask(this, galleryToPreviewScale));

        // A separate thread lets the save wait without blocking the UI thread.
        new Thread(new SaveToAlbumTask(this)).start();
    }
}
