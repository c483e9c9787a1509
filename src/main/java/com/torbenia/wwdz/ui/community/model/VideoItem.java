/*
 * Adds a cover string to SelectPhotoAdapter.SelectPhotoItem. videoCover is public, so code can
 * assign it directly and bypass the setter.
 */
package com.torbenia.wwdz.ui.community.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;

public class VideoItem extends SelectPhotoAdapter.SelectPhotoItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 封面
     */
    public String videoCover;

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}
