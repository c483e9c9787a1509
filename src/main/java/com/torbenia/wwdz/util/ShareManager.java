/*
 * Shares local images or videos through the object returned by App.getDyApi(), using one lazily
 * created instance. A request is built only when at least one list has items, and the video list
 * wins when both do. After a hand-off the code posts event 1064 on the event bus. Empty input, or
 * failing the check before the hand-off, shows a toast instead.
 */
package com.torbenia.wwdz.util;

import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;

import java.util.ArrayList;

/**
 * 分享管理
 */
public class ShareManager {
    private static ShareManager instance;

    /**
     * Created on first call without locking.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }


    /**
     * 是否安装抖音
     */
    public boolean isDouyinInstalled() {
        return App.getDyApi().isAppInstalled();
    }


    /**
     * 抖音分享本地图片或视频
     * 图片列表和视频列表只能二选一进行分享，若同时传入，默认分享视频列表
     *
     * @param imagePaths 图片列表
     * @param videoPaths 视频列表
     */
    public void shareImagesOrVideos(ArrayList<String> imagePaths, ArrayList<String> videoPaths) {
        if (ValueUtils.isEmptyCollection(imagePaths) && ValueUtils.isEmptyCollection(videoPaths)) {
            ToastUtil.showToastMessage("分享图片或视频为空");
            return;
        }

        Share.Request request = new Share.Request();
        MediaContent content = new MediaContent();

        if (ValueUtils.isNotEmptyCollection(videoPaths)) {
            VideoObject videoObject = new VideoObject();
            videoObject.mVideoPaths = videoPaths;
            content.mMediaObject = videoObject;
        } else if (ValueUtils.isNotEmptyCollection(imagePaths)) {
            ImageObject imageObject = new ImageObject();
            imageObject.mImagePaths = imagePaths;
            content.mMediaObject = imageObject;
        }
        request.c = content;

        // The request goes to c only when getDyApi() is non-null and b() returns true; the event
        // is posted right after the hand-off, not on a share result.
        if (App.getDyApi() != null && App.getDyApi().b()) {
            App.getDyApi().c(request);
            EventBusUtils.postEvent(new EventMessage<>(1064));
        } else {
            ToastUtil.showToastMessage("亲，您还没有安装抖音哦，请先下载抖音应用。");
        }

    }
}
