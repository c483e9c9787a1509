package com.torbenia.wwdz.android.mediaselect.listener;

import android.view.View;

/**
 * @ClassName TrackDialogListener
 * @Description 多选项弹窗
 **/
public interface TrackDialogListener {

    /**
     * 弹窗显示回调
     */
    void onTrackDialogShow();

    /**
     * 点击相册回调
     */
    void onTrackDialogAlbum(View view);

    /**
     * 点击相机回调
     */
    void onTrackDialogCamera(View view);
}
