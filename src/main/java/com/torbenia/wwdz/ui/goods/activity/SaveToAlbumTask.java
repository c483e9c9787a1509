/*
 * Waits a second, then saves a snapshot of the preview container to the device gallery and shows a
 * toast. Locking the activity and checking its saved flag lets only one save happen while the flag
 * is unset.
 */
package com.torbenia.wwdz.ui.goods.activity;

import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageUtils;

class SaveToAlbumTask implements Runnable {
    final PreviewLayoutTask layoutTask;

    SaveToAlbumTask(PreviewLayoutTask layoutTask) {
        this.layoutTask = layoutTask;
    }

    @Override
    public void run() {
        try {
            // The pause gives the posted layout and GalleryScaleTask time to apply. An interrupt
            // only cuts the wait short, and the save still proceeds.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        synchronized (layoutTask.target.activity) {
            if(!layoutTask.target.activity.saved) {
                ImageUtils.saveBitmapToGallery(layoutTask.target.activity, ImageUtils.createViewBitmap(layoutTask.target.activity.clPreview));
                ToastUtil.showToastMessage("图片已保存至相册");
                layoutTask.target.activity.saved = true;
            }
        }
    }
}
