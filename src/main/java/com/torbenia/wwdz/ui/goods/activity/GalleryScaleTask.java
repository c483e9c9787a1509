/*
 * Resizes the gallery image of the preview activity by a given factor, reaching the activity
 * through the PreviewLayoutTask that posts it after placing that image.
 */
package com.torbenia.wwdz.ui.goods.activity;

class GalleryScaleTask implements Runnable{
    final float scale;
    final PreviewLayoutTask layoutTask;

    GalleryScaleTask(PreviewLayoutTask layoutTask, float scale) {
        this.layoutTask = layoutTask;
        this.scale = scale;
    }

    @Override
    public void run() {
        // Uses the view's current laid-out size rather than its layout params, so a 200 x 300 px
        // gallery view at scale 0.5 gets params of 100 x 150 px, applied by the following
        // requestLayout.
        layoutTask.target.activity.ivGallery.getLayoutParams().width = Math.round(layoutTask.target.activity.ivGallery.getWidth() * scale);
        layoutTask.target.activity.ivGallery.getLayoutParams().height = Math.round(layoutTask.target.activity.ivGallery.getHeight() * scale);
        layoutTask.target.activity.ivGallery.requestLayout();
    }
}
