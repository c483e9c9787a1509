/*
 * Glide target for the preview image that, once a drawable arrives, decides from its aspect ratio
 * whether to rearrange the preview, keeping the activity, overlay coordinates and gallery file
 * path for the layout task it posts.
 */
package com.torbenia.wwdz.ui.goods.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

class PhotoPreviewTarget extends DrawableImageViewTarget {
    final PhotoPreviewActivity activity;
    final float previewX;
    final float previewY;
    final String galleryPath;

    PhotoPreviewTarget(PhotoPreviewActivity activity, ImageView view, float previewX, float previewY, String gallery) {
        super(view);
        this.activity = activity;
        this.previewX = previewX;
        this.previewY = previewY;
        this.galleryPath = gallery;
    }

    @Override
    protected void setResource(@Nullable Drawable drawable) {
        super.setResource(drawable);
        if(drawable == null) {
            return;
        }
        float sw = drawable.getIntrinsicWidth();
        // Scale is height over width. A 1080 x 1920 image gives about 1.78 and triggers the layout
        // task. A 1920 x 1080 image gives 0.5625 and leaves the preview, overlay and album save
        // untouched.
        float scale = drawable.getIntrinsicHeight() / sw;
        if(scale >= 1) {
            // Posted to the view so the task runs after layout, when ivPreview.getHeight() holds
            // its real size.
            activity.ivPreview.post(new PreviewLayoutTask(this, scale));
        }
    }
}
