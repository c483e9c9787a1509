package com.torbenia.wwdz.android.mediaselect.listener;

import com.wwdz.picture.model.MediaSelectorConfig;

/**
 * @ClassName CustomCameraListener
 * @Description 拍照回调
 **/
public interface CustomCameraListener {

    /**
     * 自定义相机
     *
     * @param media 配置项
     */
    void onJumpCustomCamera(MediaSelectorConfig media);

}
